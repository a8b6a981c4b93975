/*
 * Builds EnableWorkspaceNotificationsUseCase objects for Toothpick: the sole dependency, an
 * AccountSpacesRepository, is looked up by class in the scope passed to createInstance and handed
 * to the constructor. getTargetScope returns that scope, and all annotation checks report false,
 * so nothing here scopes or caches the result.
 */
package com.selvevik.domain.account.spaces.usecase;

import com.selvevik.domain.account.spaces.AccountSpacesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class EnableWorkspaceNotificationsUseCase__Factory implements Factory<EnableWorkspaceNotificationsUseCase> {
  @Override public EnableWorkspaceNotificationsUseCase createInstance(Scope scope) {
    Scope toothpick_scope = getTargetScope(scope);
    AccountSpacesRepository accountSpacesRepository = toothpick_scope.getInstance(AccountSpacesRepository.class);
    return new EnableWorkspaceNotificationsUseCase(accountSpacesRepository);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * False here means Toothpick gets no release hint from this factory.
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
