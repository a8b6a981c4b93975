/*
 * Supplies SyncChatUseCase to Toothpick. createInstance first picks the target scope, then asks it
 * for a ChatStateRepository and wraps that in a new use case.
 */
package com.selvevik.domain.chat.state.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class SyncChatUseCase__Factory implements Factory<com.selvevik.domain.chat.state.usecase.SyncChatUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public com.selvevik.domain.chat.state.usecase.SyncChatUseCase createInstance(Scope scope) {
    // The target scope is the incoming scope itself, because getTargetScope below returns it
    // untouched; this type reports no scope annotation.
    Scope targetScope = this.getTargetScope(scope);
    com.selvevik.domain.chat.state.usecase.SyncChatUseCase SyncChatUseCase = new com.selvevik.domain.chat.state.usecase.SyncChatUseCase(
        /* chatStateRepository */ targetScope.getInstance(com.selvevik.domain.chat.state.ChatStateRepository.class)
    );
    return SyncChatUseCase;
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
    // This method and the other flag methods all return false, which means one SyncChatUseCase per
    // injection and never a shared one.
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
