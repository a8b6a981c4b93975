/*
 * Supplies GetAllAvailableWorkspacesForAccountUseCase instances to Toothpick. createInstance
 * fetches the AccountSpacesRepository bound in the caller's scope, which getTargetScope leaves
 * unchanged, and builds the use case around it. With all five annotation flags returning false,
 * this factory ties the result to no scope and requests no singleton or release handling.
 */
package com.selvevik.domain.account.spaces.usecase;

import com.selvevik.domain.account.spaces.AccountSpacesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetAllAvailableWorkspacesForAccountUseCase__Factory implements Factory<GetAllAvailableWorkspacesForAccountUseCase> {
  @Override public GetAllAvailableWorkspacesForAccountUseCase createInstance(Scope scope) {
    Scope toothpick_scope = getTargetScope(scope);
    AccountSpacesRepository accountSpacesRepository = toothpick_scope.getInstance(AccountSpacesRepository.class);
    return new GetAllAvailableWorkspacesForAccountUseCase(accountSpacesRepository);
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
