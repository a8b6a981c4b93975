/*
 * Lets Toothpick build GetGroupUseCase. A ChatRepository is taken from the requesting scope and
 * passed to the constructor, and the result is returned without caching.
 */
package com.selvevik.domain.chat.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetGroupUseCase__Factory implements Factory<com.selvevik.domain.chat.usecase.GetGroupUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public com.selvevik.domain.chat.usecase.GetGroupUseCase createInstance(Scope scope) {
    // The target scope is the argument itself, since getTargetScope does no redirection.
    Scope targetScope = this.getTargetScope(scope);
    com.selvevik.domain.chat.usecase.GetGroupUseCase GetGroupUseCase = new com.selvevik.domain.chat.usecase.GetGroupUseCase(
        /* chatRepository */ targetScope.getInstance(com.selvevik.domain.chat.ChatRepository.class)
    );
    return GetGroupUseCase;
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
    // hasScopeAnnotation and the singleton flags are false, so each injection of GetGroupUseCase
    // gets a distinct instance.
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
