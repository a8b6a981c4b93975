/*
 * Creates GetAllAvailableWorkspaceIdsForAccountUseCase instances for Toothpick by resolving one
 * AccountSpacesRepository from the supplied scope and passing it to the constructor.
 * getTargetScope returns the same scope, and each annotation flag is false, so the factory asks
 * for no scoping, singleton or releasable treatment.
 */
package com.selvevik.domain.account.spaces.usecase;

import com.selvevik.domain.account.spaces.AccountSpacesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetAllAvailableWorkspaceIdsForAccountUseCase__Factory implements Factory<GetAllAvailableWorkspaceIdsForAccountUseCase> {
  @Override public GetAllAvailableWorkspaceIdsForAccountUseCase createInstance(Scope scope) {
    Scope toothpick_scope = getTargetScope(scope);
    AccountSpacesRepository accountSpacesRepository = toothpick_scope.getInstance(AccountSpacesRepository.class);
    // If the repository lookup throws, construction is skipped.
    return new GetAllAvailableWorkspaceIdsForAccountUseCase(accountSpacesRepository);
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
