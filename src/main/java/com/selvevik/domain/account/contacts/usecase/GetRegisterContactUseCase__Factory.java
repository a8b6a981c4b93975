/*
 * Builds GetRegisterContactUseCase objects for Toothpick: createInstance pulls one
 * AccountContactsRepository from the caller's scope by its class and hands it to the constructor.
 * Since getTargetScope returns its argument and every annotation check reports false, the factory
 * adds no scope, singleton or releasable binding of its own.
 */
package com.selvevik.domain.account.contacts.usecase;

import com.selvevik.domain.account.contacts.AccountContactsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetRegisterContactUseCase__Factory implements Factory<GetRegisterContactUseCase> {
  @Override public GetRegisterContactUseCase createInstance(Scope scope) {
    Scope toothpick_scope = getTargetScope(scope);
    AccountContactsRepository accountContactsRepository = toothpick_scope.getInstance(AccountContactsRepository.class);
    // The repository passed in is whatever the scope binds to that interface.
    return new GetRegisterContactUseCase(accountContactsRepository);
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
