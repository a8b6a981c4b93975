/*
 * Creates a CanDoScreenshotsUseCase for Toothpick by resolving GetChatUseCase in the requesting
 * scope and passing it to the constructor. No scope, singleton or releasable annotation is
 * reported.
 */
package com.selvevik.domain.chat.state.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class CanDoScreenshotsUseCase__Factory implements Factory<com.selvevik.domain.chat.state.usecase.CanDoScreenshotsUseCase> {
  @Override
  public com.selvevik.domain.chat.state.usecase.CanDoScreenshotsUseCase createInstance(
      Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.chat.state.usecase.GetChatUseCase getChatUseCase = targetScope.getInstance(com.selvevik.domain.chat.state.usecase.GetChatUseCase.class);
    return new com.selvevik.domain.chat.state.usecase.CanDoScreenshotsUseCase(getChatUseCase);
  }

  /**
   * Since the same scope is returned, the dependency lookup starts where the request was made, not
   * in a scope chosen by annotation.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
