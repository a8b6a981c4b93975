/*
 * Creates GetContactsUseCase instances for Toothpick from a single AccountContactsRepository
 * resolved by class in the scope passed to createInstance. getTargetScope returns that same scope,
 * and all annotation flags return false, so the factory requests no scoping, singleton or
 * releasable behaviour for the result.
 */
package com.selvevik.domain.account.contacts.usecase;

import com.selvevik.domain.account.contacts.AccountContactsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetContactsUseCase__Factory implements Factory<GetContactsUseCase> {
  @Override public GetContactsUseCase createInstance(Scope scope) {
    Scope toothpick_scope = getTargetScope(scope);
    AccountContactsRepository accountContactsRepository = toothpick_scope.getInstance(AccountContactsRepository.class);
    // If the repository lookup throws, no use case is constructed.
    return new GetContactsUseCase(accountContactsRepository);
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
