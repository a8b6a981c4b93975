/*
 * Creates AddToContactsUseCase instances for Toothpick by fetching an AccountContactsRepository
 * and a GetUserOnceUseCase from the supplied scope and passing both to the constructor. The scope
 * is returned unchanged as the target, and every annotation flag is false, so the factory pins the
 * use case to no scope.
 */
package com.selvevik.domain.account.contacts.usecase;

import com.selvevik.domain.account.contacts.AccountContactsRepository;
import com.selvevik.domain.user.usecase.GetUserOnceUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class AddToContactsUseCase__Factory implements Factory<AddToContactsUseCase> {
  @Override public AddToContactsUseCase createInstance(Scope scope) {
    Scope toothpick_scope = getTargetScope(scope);
    AccountContactsRepository accountContactsRepository = toothpick_scope.getInstance(AccountContactsRepository.class);
    GetUserOnceUseCase getUserOnceUseCase = toothpick_scope.getInstance(GetUserOnceUseCase.class);
    // Argument order follows the constructor: repository first, then the user lookup use case.
    return new AddToContactsUseCase(accountContactsRepository, getUserOnceUseCase);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
