/*
 * Supplies GetUnRegisterContactUseCase instances to Toothpick. The only dependency, an
 * AccountContactsRepository, is resolved by class from the scope createInstance receives, which
 * getTargetScope leaves unchanged. With all five annotation flags false, the factory marks the
 * result as unscoped and neither singleton nor releasable.
 */
package com.selvevik.domain.account.contacts.usecase;

import com.selvevik.domain.account.contacts.AccountContactsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetUnRegisterContactUseCase__Factory implements Factory<GetUnRegisterContactUseCase> {
  @Override public GetUnRegisterContactUseCase createInstance(Scope scope) {
    Scope toothpick_scope = getTargetScope(scope);
    AccountContactsRepository accountContactsRepository = toothpick_scope.getInstance(AccountContactsRepository.class);
    // Construction happens only after the repository lookup returns.
    return new GetUnRegisterContactUseCase(accountContactsRepository);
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
