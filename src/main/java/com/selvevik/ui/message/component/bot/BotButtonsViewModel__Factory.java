/*
 * Builds a BotButtonsViewModel from a ChatStateId and two use cases, all looked up on the scope
 * that asks for it. No annotation flag is set and getTargetScope returns its argument, so the view
 * model is created unshared in the caller's scope.
 */
package com.selvevik.ui.message.component.bot;

import toothpick.Factory;
import toothpick.Scope;

public final class BotButtonsViewModel__Factory implements Factory<com.selvevik.ui.message.component.bot.BotButtonsViewModel> {

  @Override
  public com.selvevik.ui.message.component.bot.BotButtonsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The ChatStateId comes straight from the scope. The view model works on whichever chat state
    // that scope or its parents bind, and the scope must bind one for this lookup to succeed.
    com.selvevik.domain.common.entity.ChatStateId chatStateId = targetScope.getInstance(com.selvevik.domain.common.entity.ChatStateId.class);
    com.selvevik.domain.chat.messages.usecase.actions.SendNewMessageUseCase sendNewMessageUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.actions.SendNewMessageUseCase.class);
    com.selvevik.domain.chat.messages.usecase.rules.CanSendSelectedBotButtonMessageUseCase canSendSelectedBotButtonMessageUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.rules.CanSendSelectedBotButtonMessageUseCase.class);
    return new com.selvevik.ui.message.component.bot.BotButtonsViewModel(chatStateId, sendNewMessageUseCase, canSendSelectedBotButtonMessageUseCase);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
