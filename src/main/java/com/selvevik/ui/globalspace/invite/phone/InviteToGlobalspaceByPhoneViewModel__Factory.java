/*
 * Assembles the phone-invite view model for the global space from six scope bindings. These are
 * use cases for reading contacts, looking up unregistered contacts, syncing all contacts and
 * adding a phone to the white list, plus an action router and an exception handler. The factory
 * holds no state, and each createInstance call resolves all six again before building a new view
 * model.
 */
package com.selvevik.ui.globalspace.invite.phone;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.account.contacts.usecase.GetContactsUseCase;
import com.selvevik.domain.account.contacts.usecase.GetUnRegisterContactUseCase;
import com.selvevik.domain.account.contacts.usecase.SyncAllContactsUseCase;
import com.selvevik.domain.globalspace.members.usecase.AddPhoneToWhiteListUseCase;
import com.selvevik.ui.navigation.router.ActionRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class InviteToGlobalspaceByPhoneViewModel__Factory implements Factory<InviteToGlobalspaceByPhoneViewModel> {
  @Override
  public InviteToGlobalspaceByPhoneViewModel createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so every lookup below happens in the caller's
    // own scope.
    Scope targetScope = getTargetScope(scope);
    GetContactsUseCase getContactsUseCase = targetScope.getInstance(GetContactsUseCase.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    AddPhoneToWhiteListUseCase addPhoneToWhiteListUseCase = targetScope.getInstance(AddPhoneToWhiteListUseCase.class);
    ActionRouter actionRouter = targetScope.getInstance(ActionRouter.class);
    SyncAllContactsUseCase syncAllContactsUseCase = targetScope.getInstance(SyncAllContactsUseCase.class);
    // The GetUnRegisterContactUseCase instance is held in getLocalContactUseCase and passed last,
    // matching the sixth constructor parameter.
    GetUnRegisterContactUseCase getLocalContactUseCase = targetScope.getInstance(GetUnRegisterContactUseCase.class);
    return new InviteToGlobalspaceByPhoneViewModel(getContactsUseCase, exceptionHandler, addPhoneToWhiteListUseCase, actionRouter, syncAllContactsUseCase, getLocalContactUseCase);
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
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
