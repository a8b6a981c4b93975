/*
 * Creates a MarkChatAsUnreadUseCase for Toothpick from the ChatStateRepository found in the scope
 * that asks. All flags are false, so it builds a new object per request.
 */
package com.selvevik.domain.chat.state.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class MarkChatAsUnreadUseCase__Factory implements Factory<com.selvevik.domain.chat.state.usecase.MarkChatAsUnreadUseCase> {
  @Override
  public com.selvevik.domain.chat.state.usecase.MarkChatAsUnreadUseCase createInstance(
      Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.chat.state.ChatStateRepository chatStateRepository = targetScope.getInstance(com.selvevik.domain.chat.state.ChatStateRepository.class);
    return new com.selvevik.domain.chat.state.usecase.MarkChatAsUnreadUseCase(chatStateRepository);
  }

  /**
   * Returning the given scope means lookups start from the caller's scope rather than one chosen
   * by annotation.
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
