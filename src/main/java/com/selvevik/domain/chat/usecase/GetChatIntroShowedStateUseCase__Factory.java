/*
 * Constructs GetChatIntroShowedStateUseCase for Toothpick, feeding the ChatRepository found in the
 * requesting scope into the constructor parameter named repository.
 */
package com.selvevik.domain.chat.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetChatIntroShowedStateUseCase__Factory implements Factory<com.selvevik.domain.chat.usecase.GetChatIntroShowedStateUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public com.selvevik.domain.chat.usecase.GetChatIntroShowedStateUseCase createInstance(
      Scope scope) {
    // Lookup begins in the scope handed to createInstance, because getTargetScope returns it
    // unchanged.
    Scope targetScope = this.getTargetScope(scope);
    // Each call makes one object, and the factory keeps no reference to it after returning it.
    com.selvevik.domain.chat.usecase.GetChatIntroShowedStateUseCase GetChatIntroShowedStateUseCase = new com.selvevik.domain.chat.usecase.GetChatIntroShowedStateUseCase(
        /* repository */ targetScope.getInstance(com.selvevik.domain.chat.ChatRepository.class)
    );
    return GetChatIntroShowedStateUseCase;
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
    // Every annotation flag reports false, so Toothpick caches nothing for this type.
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
