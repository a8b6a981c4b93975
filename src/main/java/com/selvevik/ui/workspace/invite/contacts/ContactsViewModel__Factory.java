/*
 * Supplies Toothpick with ContactsViewModel instances. It pulls the contacts use cases, the
 * phone-auth-way check and the exception handler from the injection scope, then passes them to the
 * constructor in its parameter order. Every annotation query returns false, so the class is
 * neither singleton, releasable nor bound to a scope, and each request makes a fresh view model.
 */
package com.selvevik.ui.workspace.invite.contacts;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.account.contacts.usecase.GetContactsUseCase;
import com.selvevik.domain.account.contacts.usecase.SyncAllContactsUseCase;
import com.selvevik.domain.auth.ways.usecase.HavePhoneAuthWayUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class ContactsViewModel__Factory implements Factory<ContactsViewModel> {
  @Override
  public ContactsViewModel createInstance(Scope scope) {
    // Resolution starts in the scope passed in, since getTargetScope does not redirect it.
    Scope targetScope = getTargetScope(scope);
    // A dependency that cannot be resolved makes Toothpick throw here, before the constructor
    // runs.
    Object parentImpl0 = targetScope.getInstance(com.selvevik.domain.account.contacts.usecase.GetContactsUseCase.class);
    Object parentImpl1 = targetScope.getInstance(com.selvevik.domain.account.contacts.usecase.SyncAllContactsUseCase.class);
    Object parentImpl2 = targetScope.getInstance(com.selvevik.domain.auth.ways.usecase.HavePhoneAuthWayUseCase.class);
    Object parentImpl3 = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    ContactsViewModel contactsViewModel = new ContactsViewModel((GetContactsUseCase) parentImpl0, (SyncAllContactsUseCase) parentImpl1, (HavePhoneAuthWayUseCase) parentImpl2, (ExceptionHandler) parentImpl3);
    return contactsViewModel;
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
