/*
 * Creates CreateNewWorkspaceUseCase instances for Toothpick from three dependencies resolved by
 * class in the supplied scope: SetWorkspaceInActiveEnvironmentUseCase, AddSpaceForSearchUseCase
 * and AccountSpacesRepository. The scope passes through getTargetScope unchanged, and each
 * annotation flag is false, so the factory declares no scope, singleton or releasable handling for
 * the result.
 */
package com.selvevik.domain.account.spaces.usecase;

import com.selvevik.domain.account.spaces.AccountSpacesRepository;
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase;
import com.selvevik.domain.search.usecase.AddSpaceForSearchUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class CreateNewWorkspaceUseCase__Factory implements Factory<CreateNewWorkspaceUseCase> {
  @Override public CreateNewWorkspaceUseCase createInstance(Scope scope) {
    Scope toothpick_scope = getTargetScope(scope);
    SetWorkspaceInActiveEnvironmentUseCase setWorkspaceInActiveEnvironmentUseCase = toothpick_scope.getInstance(SetWorkspaceInActiveEnvironmentUseCase.class);
    AddSpaceForSearchUseCase addSpaceForSearchUseCase = toothpick_scope.getInstance(AddSpaceForSearchUseCase.class);
    AccountSpacesRepository accountSpacesRepository = toothpick_scope.getInstance(AccountSpacesRepository.class);
    // The constructor takes the environment use case, then the search use case, then the
    // repository, which is the order the lookups above follow.
    return new CreateNewWorkspaceUseCase(setWorkspaceInActiveEnvironmentUseCase, addSpaceForSearchUseCase, accountSpacesRepository);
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
