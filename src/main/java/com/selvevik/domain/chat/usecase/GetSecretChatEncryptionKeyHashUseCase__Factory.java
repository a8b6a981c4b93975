/*
 * Creates GetSecretChatEncryptionKeyHashUseCase instances for Toothpick. createInstance asks the
 * requesting scope for a ChatRepository, passes it straight to the constructor and builds a new
 * object on each call.
 */
package com.selvevik.domain.chat.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetSecretChatEncryptionKeyHashUseCase__Factory implements Factory<com.selvevik.domain.chat.usecase.GetSecretChatEncryptionKeyHashUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public com.selvevik.domain.chat.usecase.GetSecretChatEncryptionKeyHashUseCase createInstance(
      Scope scope) {
    // getTargetScope returns its argument, so the ChatRepository is resolved from whichever scope
    // requested this use case, following Toothpick's parent chain.
    Scope targetScope = this.getTargetScope(scope);
    com.selvevik.domain.chat.usecase.GetSecretChatEncryptionKeyHashUseCase GetSecretChatEncryptionKeyHashUseCase = new com.selvevik.domain.chat.usecase.GetSecretChatEncryptionKeyHashUseCase(
        /* chatRepository */ targetScope.getInstance(com.selvevik.domain.chat.ChatRepository.class)
    );
    return GetSecretChatEncryptionKeyHashUseCase;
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
    // All flags return false, so the injector stores no instance of this type.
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
