/*
 * Lets the Toothpick injector build AccountViewModel. createInstance resolves each of the seven
 * constructor dependencies from the scope that getTargetScope returns, which is the requesting
 * scope itself, and passes them to the constructor. The remaining methods report the class's
 * annotations. All of them answer false, so the binding has no scope, singleton or releasable
 * marking and belongs to whichever scope asks for it.
 */
package com.message.ui.account;

import toothpick.Factory;
import toothpick.Scope;

public final class AccountViewModel__Factory implements Factory<AccountViewModel> {
  @Override
  public AccountViewModel createInstance(Scope scope) {
    // Every dependency must be resolvable from this scope, because no other scope is consulted
    // here.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.domain.account.usecase.GetAccountUseCase getAccountUseCase = targetScope.getInstance(com.selvevik.domain.account.usecase.GetAccountUseCase.class);
    com.selvevik.domain.environment.chats.usecase.GetSavedChatStateIdUseCase getSavedChatStateIdUseCase = targetScope.getInstance(com.selvevik.domain.environment.chats.usecase.GetSavedChatStateIdUseCase.class);
    com.selvevik.domain.account.usecase.GetAccountLinkUseCase getAccountLinkUseCase = targetScope.getInstance(com.selvevik.domain.account.usecase.GetAccountLinkUseCase.class);
    com.selvevik.domain.avatar.history.usecase.CanOpenAvatarHistoryUseCase canOpenAvatarHistoryUseCase = targetScope.getInstance(com.selvevik.domain.avatar.history.usecase.CanOpenAvatarHistoryUseCase.class);
    com.selvevik.ui.navigation.router.ActionRouter actionRouter = targetScope.getInstance(com.selvevik.ui.navigation.router.ActionRouter.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    // The arguments follow the constructor's parameter order, so a constructor parameter that is
    // added or reordered needs the same change here.
    return new AccountViewModel(environment, getAccountUseCase, getSavedChatStateIdUseCase, getAccountLinkUseCase, canOpenAvatarHistoryUseCase, actionRouter, exceptionHandler);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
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
}
