/*
 * Builds a MessageContactActionsViewModel from nine dependencies drawn from the requesting scope.
 * These are an environment, a screen router, call and contact use cases, an exception handler and
 * a UI event router. Each lookup goes through the same target scope, and the results are passed to
 * the constructor in the order they are fetched. Every annotation flag is false and the caller's
 * scope is the target, so Toothpick creates the view model anew on each request.
 */
package com.selvevik.ui.message.component.contact;

import toothpick.Factory;
import toothpick.Scope;

public final class MessageContactActionsViewModel__Factory implements Factory<com.selvevik.ui.message.component.contact.MessageContactActionsViewModel> {

  @Override
  public com.selvevik.ui.message.component.contact.MessageContactActionsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    // This factory asks for GetChatStateIdUseCase rather than a ChatStateId value. Unlike the bot
    // and rules factories, it does not need a ChatStateId bound in the scope.
    com.selvevik.domain.chat.state.usecase.GetChatStateIdUseCase getChatStateIdUseCase = targetScope.getInstance(com.selvevik.domain.chat.state.usecase.GetChatStateIdUseCase.class);
    com.selvevik.ui.navigation.router.AppScreenRouter appScreenRouter = targetScope.getInstance(com.selvevik.ui.navigation.router.AppScreenRouter.class);
    com.selvevik.domain.globalspace.members.usecase.AddPhoneToWhiteListUseCase addPhoneToWhiteListUseCase = targetScope.getInstance(com.selvevik.domain.globalspace.members.usecase.AddPhoneToWhiteListUseCase.class);
    com.selvevik.domain.calls.usecase.CanStartCallUseCase canStartCallUseCase = targetScope.getInstance(com.selvevik.domain.calls.usecase.CanStartCallUseCase.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    com.selvevik.domain.account.contacts.usecase.AddToContactsUseCase addToContactsUseCase = targetScope.getInstance(com.selvevik.domain.account.contacts.usecase.AddToContactsUseCase.class);
    com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase getActiveCallStatusUseCase = targetScope.getInstance(com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase.class);
    com.selvevik.ui.events.UIEventRouter uiEventRouter = targetScope.getInstance(com.selvevik.ui.events.UIEventRouter.class);
    // The nine arguments must keep the constructor's parameter order, from environment through the
    // UI event router.
    return new com.selvevik.ui.message.component.contact.MessageContactActionsViewModel(environment, getChatStateIdUseCase, appScreenRouter, addPhoneToWhiteListUseCase, canStartCallUseCase, exceptionHandler, addToContactsUseCase, getActiveCallStatusUseCase, uiEventRouter);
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

  /**
   * Keeping the caller's scope means the routers and handlers resolved above are whatever that
   * scope or its parents bind.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
