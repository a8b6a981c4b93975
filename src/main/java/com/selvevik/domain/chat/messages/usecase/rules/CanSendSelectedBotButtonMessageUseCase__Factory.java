/*
 * Supplies Toothpick with a CanSendSelectedBotButtonMessageUseCase built from GetChatUseCase and
 * CanSendMessageUseCase, both taken from the scope that asks. No annotation flag is set, so this
 * factory shares no instance between requests.
 */
package com.selvevik.domain.chat.messages.usecase.rules;

import toothpick.Factory;
import toothpick.Scope;

public final class CanSendSelectedBotButtonMessageUseCase__Factory implements Factory<com.selvevik.domain.chat.messages.usecase.rules.CanSendSelectedBotButtonMessageUseCase> {
  @Override
  public com.selvevik.domain.chat.messages.usecase.rules.CanSendSelectedBotButtonMessageUseCase createInstance(
      Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.chat.state.usecase.GetChatUseCase getChatUseCase = targetScope.getInstance(com.selvevik.domain.chat.state.usecase.GetChatUseCase.class);
    // Like the chat lookup above, this goes through targetScope, so if that scope holds a bound
    // CanSendMessageUseCase, that bound object is the one passed in.
    com.selvevik.domain.chat.messages.usecase.rules.CanSendMessageUseCase canSendMessageUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.rules.CanSendMessageUseCase.class);
    return new com.selvevik.domain.chat.messages.usecase.rules.CanSendSelectedBotButtonMessageUseCase(getChatUseCase, canSendMessageUseCase);
  }

  /**
   * Returns the caller's scope as-is, so lookups start there rather than in a scope chosen by
   * annotation.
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
