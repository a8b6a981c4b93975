/*
 * Produces UnpinChatUseCase for Toothpick by resolving a ChatStateRepository in the requesting
 * scope and passing it to the constructor.
 */
package com.selvevik.domain.chat.state.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class UnpinChatUseCase__Factory implements Factory<com.selvevik.domain.chat.state.usecase.UnpinChatUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public com.selvevik.domain.chat.state.usecase.UnpinChatUseCase createInstance(Scope scope) {
    // createInstance resolves through getTargetScope, so every dependency lookup uses the scope
    // chosen there.
    Scope targetScope = this.getTargetScope(scope);
    com.selvevik.domain.chat.state.usecase.UnpinChatUseCase UnpinChatUseCase = new com.selvevik.domain.chat.state.usecase.UnpinChatUseCase(
        /* chatStateRepository */ targetScope.getInstance(com.selvevik.domain.chat.state.ChatStateRepository.class)
    );
    return UnpinChatUseCase;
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
    // All five flags return false, so instances are not cached: two requests in one scope give two
    // UnpinChatUseCase objects.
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
