/*
 * Creates DisableWorkspaceNotificationsUseCase instances for Toothpick from one
 * AccountSpacesRepository, fetched by class from the scope given to createInstance. That scope is
 * also the target scope, and since every annotation flag returns false the factory binds the use
 * case to no scope and marks it neither singleton nor releasable.
 */
package com.selvevik.domain.account.spaces.usecase;

import com.selvevik.domain.account.spaces.AccountSpacesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class DisableWorkspaceNotificationsUseCase__Factory implements Factory<DisableWorkspaceNotificationsUseCase> {
  @Override public DisableWorkspaceNotificationsUseCase createInstance(Scope scope) {
    Scope toothpick_scope = getTargetScope(scope);
    AccountSpacesRepository accountSpacesRepository = toothpick_scope.getInstance(AccountSpacesRepository.class);
    return new DisableWorkspaceNotificationsUseCase(accountSpacesRepository);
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
