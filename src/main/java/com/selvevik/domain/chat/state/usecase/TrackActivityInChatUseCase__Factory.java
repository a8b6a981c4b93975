/*
 * Lets Toothpick construct TrackActivityInChatUseCase. createInstance obtains a
 * ChatStateRepository from the scope, calls the one-argument constructor and returns the object
 * without storing it.
 */
package com.selvevik.domain.chat.state.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class TrackActivityInChatUseCase__Factory implements Factory<com.selvevik.domain.chat.state.usecase.TrackActivityInChatUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public com.selvevik.domain.chat.state.usecase.TrackActivityInChatUseCase createInstance(
      Scope scope) {
    Scope targetScope = this.getTargetScope(scope);
    // The repository is resolved before the use case exists. If that lookup fails, the exception
    // leaves createInstance and no use case is made.
    com.selvevik.domain.chat.state.usecase.TrackActivityInChatUseCase TrackActivityInChatUseCase = new com.selvevik.domain.chat.state.usecase.TrackActivityInChatUseCase(
        /* chatStateRepository */ targetScope.getInstance(com.selvevik.domain.chat.state.ChatStateRepository.class)
    );
    return TrackActivityInChatUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // The type is unscoped and not a singleton, so each injection point receives its own instance.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
