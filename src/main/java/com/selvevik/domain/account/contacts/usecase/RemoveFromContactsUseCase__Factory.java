/*
 * Produces RemoveFromContactsUseCase instances for Toothpick by resolving an
 * AccountContactsRepository from the given scope and passing it to the constructor. The target
 * scope is the one supplied, and each annotation flag returns false, so no scoping or singleton
 * caching is requested by this factory.
 */
package com.selvevik.domain.account.contacts.usecase;

import com.selvevik.domain.account.contacts.AccountContactsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class RemoveFromContactsUseCase__Factory implements Factory<RemoveFromContactsUseCase> {
  @Override public RemoveFromContactsUseCase createInstance(Scope scope) {
    Scope toothpick_scope = getTargetScope(scope);
    AccountContactsRepository accountContactsRepository = toothpick_scope.getInstance(AccountContactsRepository.class);
    return new RemoveFromContactsUseCase(accountContactsRepository);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Reporting no releasable annotation means this factory gives Toothpick no release hint.
   */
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
