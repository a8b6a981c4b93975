/*
 * Builds a MessageActionsViewModel from ten dependencies resolved one after another on the
 * requesting scope, then passes them to the constructor. It reports no scoping annotations and
 * keeps the caller's scope as the target, so Toothpick creates a new, unshared instance for each
 * request.
 */
package com.selvevik.ui.message.actions.viewmodel;

import toothpick.Factory;
import toothpick.Scope;

public final class MessageActionsViewModel__Factory implements Factory<com.selvevik.ui.message.actions.viewmodel.MessageActionsViewModel> {

  @Override
  public com.selvevik.ui.message.actions.viewmodel.MessageActionsViewModel createInstance(Scope scope) {
    // All ten lookups use this scope, which getTargetScope returns unchanged. An override bound in
    // the caller's scope therefore wins over a parent's binding.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.domain.reactions.usecases.GetOftenUsedReactionsUseCase getOftenUsedReactionsUseCase = targetScope.getInstance(com.selvevik.domain.reactions.usecases.GetOftenUsedReactionsUseCase.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    com.selvevik.domain.reactions.usecases.AddReactionUseCase addReactionUseCase = targetScope.getInstance(com.selvevik.domain.reactions.usecases.AddReactionUseCase.class);
    com.selvevik.domain.chat.messages.usecase.actions.PinMessagesUseCase pinMessagesUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.actions.PinMessagesUseCase.class);
    com.selvevik.domain.chat.messages.usecase.actions.UnpinMessageUseCase unpinMessageUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.actions.UnpinMessageUseCase.class);
    com.selvevik.domain.chat.messages.usecase.actions.SendMessagesToSavedChatUseCase sendMessagesToSavedChatUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.actions.SendMessagesToSavedChatUseCase.class);
    com.selvevik.domain.chat.messages.usecase.actions.ResendMessageUseCase resendMessageUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.actions.ResendMessageUseCase.class);
    com.selvevik.ui.events.UIEventRouter uiEventRouter = targetScope.getInstance(com.selvevik.ui.events.UIEventRouter.class);
    com.selvevik.domain.chat.messages.usecase.GetMessageLifetimeUseCase getMessageLifetimeUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.GetMessageLifetimeUseCase.class);
    // The argument order mirrors the lookup order above and must match the constructor's parameter
    // list, from environment through the message lifetime use case.
    return new com.selvevik.ui.message.actions.viewmodel.MessageActionsViewModel(environment, getOftenUsedReactionsUseCase, exceptionHandler, addReactionUseCase, pinMessagesUseCase, unpinMessageUseCase, sendMessagesToSavedChatUseCase, resendMessageUseCase, uiEventRouter, getMessageLifetimeUseCase);
  }

  /**
   * Every annotation flag is false, so no singleton, scope or releasable caching applies and the
   * view model is rebuilt whenever it is injected.
   */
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
