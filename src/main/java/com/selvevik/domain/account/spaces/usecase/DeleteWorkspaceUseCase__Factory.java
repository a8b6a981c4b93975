/*
 * Creates DeleteWorkspaceUseCase instances for Toothpick by resolving four dependencies from the
 * caller's scope and passing them to the constructor in that order: AccountSpacesRepository,
 * GetCanNextActiveWorkspaceUseCase, SetWorkspaceInActiveEnvironmentUseCase and
 * RemoveSpacesForSearchUseCase. getTargetScope returns the scope it is given, and all five
 * annotation flags are false, so no scoping or singleton caching comes from this factory.
 */
package com.selvevik.domain.account.spaces.usecase;

import com.selvevik.domain.account.spaces.AccountSpacesRepository;
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase;
import com.selvevik.domain.search.usecase.RemoveSpacesForSearchUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class DeleteWorkspaceUseCase__Factory implements Factory<DeleteWorkspaceUseCase> {
  @Override public DeleteWorkspaceUseCase createInstance(Scope scope) {
    Scope toothpick_scope = getTargetScope(scope);
    AccountSpacesRepository accountSpacesRepository = toothpick_scope.getInstance(AccountSpacesRepository.class);
    // This type has no import, so it resolves to the class of that name in this package.
    GetCanNextActiveWorkspaceUseCase getCanNextActiveWorkspaceUseCase = toothpick_scope.getInstance(GetCanNextActiveWorkspaceUseCase.class);
    SetWorkspaceInActiveEnvironmentUseCase setWorkspaceInActiveEnvironmentUseCase = toothpick_scope.getInstance(SetWorkspaceInActiveEnvironmentUseCase.class);
    RemoveSpacesForSearchUseCase removeSpacesForSearchUseCase = toothpick_scope.getInstance(RemoveSpacesForSearchUseCase.class);
    // Construction waits until all four lookups have returned.
    return new DeleteWorkspaceUseCase(accountSpacesRepository, getCanNextActiveWorkspaceUseCase, setWorkspaceInActiveEnvironmentUseCase, removeSpacesForSearchUseCase);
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
