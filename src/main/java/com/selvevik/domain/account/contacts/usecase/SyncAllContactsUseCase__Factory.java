/*
 * Creates SyncAllContactsUseCase instances for Toothpick from one AccountContactsRepository looked
 * up by class in the scope handed to createInstance. getTargetScope returns that scope unchanged,
 * and because every annotation flag is false the factory does not tie the use case to a scope or
 * mark it singleton.
 */
package com.selvevik.domain.account.contacts.usecase;

import com.selvevik.domain.account.contacts.AccountContactsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class SyncAllContactsUseCase__Factory implements Factory<SyncAllContactsUseCase> {
  @Override public SyncAllContactsUseCase createInstance(Scope scope) {
    Scope toothpick_scope = getTargetScope(scope);
    AccountContactsRepository accountContactsRepository = toothpick_scope.getInstance(AccountContactsRepository.class);
    return new SyncAllContactsUseCase(accountContactsRepository);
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
