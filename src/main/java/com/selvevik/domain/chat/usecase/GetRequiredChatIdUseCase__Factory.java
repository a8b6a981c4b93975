/*
 * Builds GetRequiredChatIdUseCase for Toothpick by resolving a ChatRepository in the scope passed
 * to createInstance and constructing the use case with it.
 */
package com.selvevik.domain.chat.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetRequiredChatIdUseCase__Factory implements Factory<com.selvevik.domain.chat.usecase.GetRequiredChatIdUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public com.selvevik.domain.chat.usecase.GetRequiredChatIdUseCase createInstance(Scope scope) {
    Scope targetScope = this.getTargetScope(scope);
    // The repository argument is evaluated first, so a failed lookup stops construction and
    // nothing is returned.
    com.selvevik.domain.chat.usecase.GetRequiredChatIdUseCase GetRequiredChatIdUseCase = new com.selvevik.domain.chat.usecase.GetRequiredChatIdUseCase(
        /* chatRepository */ targetScope.getInstance(com.selvevik.domain.chat.ChatRepository.class)
    );
    return GetRequiredChatIdUseCase;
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
    // Every flag method returns false: no scope binding, no singleton and no releasable instance,
    // so each request gets a new object.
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
