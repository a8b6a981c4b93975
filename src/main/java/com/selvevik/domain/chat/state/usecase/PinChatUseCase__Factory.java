/*
 * Builds PinChatUseCase objects for the Toothpick injector. createInstance resolves a
 * ChatStateRepository from the scope it receives and hands it to the constructor.
 */
package com.selvevik.domain.chat.state.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class PinChatUseCase__Factory implements Factory<com.selvevik.domain.chat.state.usecase.PinChatUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public com.selvevik.domain.chat.state.usecase.PinChatUseCase createInstance(Scope scope) {
    // getTargetScope returns its argument, so the repository comes from the same scope that asked
    // for the use case.
    Scope targetScope = this.getTargetScope(scope);
    com.selvevik.domain.chat.state.usecase.PinChatUseCase PinChatUseCase = new com.selvevik.domain.chat.state.usecase.PinChatUseCase(
        /* chatStateRepository */ targetScope.getInstance(com.selvevik.domain.chat.state.ChatStateRepository.class)
    );
    return PinChatUseCase;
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

  /**
   * Every flag here returns false, so Toothpick neither scopes nor caches this binding, and each
   * request yields a new instance.
   */
  @Override
  public boolean hasScopeAnnotation() {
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
