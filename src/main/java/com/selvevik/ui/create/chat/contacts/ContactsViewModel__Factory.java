/*
 * Builds a ContactsViewModel for Toothpick: createInstance takes seven dependencies from the scope
 * it is given and hands them to the constructor in parameter order. The dependencies are four use
 * cases, two routers and an exception handler. getTargetScope returns its argument unchanged and
 * every has*Annotation method returns false, so nothing ties the result to a scope and each call
 * returns a new instance.
 */
package com.selvevik.ui.create.chat.contacts;

import toothpick.Factory;
import toothpick.Scope;

public final class ContactsViewModel__Factory implements Factory<ContactsViewModel> {
  @Override
  public ContactsViewModel createInstance(Scope scope) {
    // No other scope is picked, so every lookup below resolves against the scope the caller passed
    // in.
    scope = getTargetScope(scope);
    com.selvevik.domain.auth.ways.usecase.HavePhoneAuthWayUseCase havePhoneAuthWayUseCase = scope.getInstance(com.selvevik.domain.auth.ways.usecase.HavePhoneAuthWayUseCase.class);
    com.selvevik.domain.account.contacts.usecase.SyncAllContactsUseCase syncAllContactsUseCase = scope.getInstance(com.selvevik.domain.account.contacts.usecase.SyncAllContactsUseCase.class);
    com.selvevik.domain.chat.state.usecase.GetChatStateIdUseCase getChatStateIdUseCase = scope.getInstance(com.selvevik.domain.chat.state.usecase.GetChatStateIdUseCase.class);
    com.selvevik.domain.account.contacts.usecase.GetRegisterContactUseCase getRegisterContactsUseCase = scope.getInstance(com.selvevik.domain.account.contacts.usecase.GetRegisterContactUseCase.class);
    com.selvevik.ui.navigation.router.AppScreenRouter appScreenRouter = scope.getInstance(com.selvevik.ui.navigation.router.AppScreenRouter.class);
    com.selvevik.ui.navigation.router.DialogRouter dialogRouter = scope.getInstance(com.selvevik.ui.navigation.router.DialogRouter.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = scope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    // The seven locals are passed in the same order as the constructor's parameters. Whether two
    // view models share a router, use case or handler depends only on how the scope binds those
    // types.
    return new ContactsViewModel(havePhoneAuthWayUseCase, syncAllContactsUseCase, getChatStateIdUseCase, getRegisterContactsUseCase, appScreenRouter, dialogRouter, exceptionHandler);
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
