/*
 * Supplies SetChatIntroAsShowedUseCase to Toothpick. createInstance resolves a ChatRepository from
 * the given scope and passes it as the constructor's repository argument.
 */
package com.selvevik.domain.chat.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class SetChatIntroAsShowedUseCase__Factory implements Factory<com.selvevik.domain.chat.usecase.SetChatIntroAsShowedUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public com.selvevik.domain.chat.usecase.SetChatIntroAsShowedUseCase createInstance(Scope scope) {
    Scope targetScope = this.getTargetScope(scope);
    // Each call returns a separate object, but the ChatRepository inside may be shared if its own
    // binding is scoped.
    com.selvevik.domain.chat.usecase.SetChatIntroAsShowedUseCase SetChatIntroAsShowedUseCase = new com.selvevik.domain.chat.usecase.SetChatIntroAsShowedUseCase(
        /* repository */ targetScope.getInstance(com.selvevik.domain.chat.ChatRepository.class)
    );
    return SetChatIntroAsShowedUseCase;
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
    // This flag and the four next to it return false, leaving the binding unscoped and uncached.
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
