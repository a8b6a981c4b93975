/*
 * Builds WaitSecretChatDeletedUseCase for Toothpick. Unlike the other factories in this package,
 * it depends on GetChatUseCase rather than a repository, and createInstance resolves that from the
 * requesting scope.
 */
package com.selvevik.domain.chat.state.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class WaitSecretChatDeletedUseCase__Factory implements Factory<com.selvevik.domain.chat.state.usecase.WaitSecretChatDeletedUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public com.selvevik.domain.chat.state.usecase.WaitSecretChatDeletedUseCase createInstance(
      Scope scope) {
    Scope targetScope = this.getTargetScope(scope);
    // GetChatUseCase is resolved through its own binding in the scope, so that use case and its
    // dependencies are built first.
    com.selvevik.domain.chat.state.usecase.WaitSecretChatDeletedUseCase WaitSecretChatDeletedUseCase = new com.selvevik.domain.chat.state.usecase.WaitSecretChatDeletedUseCase(
        /* getChatUseCase */ targetScope.getInstance(com.selvevik.domain.chat.state.usecase.GetChatUseCase.class)
    );
    return WaitSecretChatDeletedUseCase;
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
    // No scope or singleton flag is set, so every request makes a new object.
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
