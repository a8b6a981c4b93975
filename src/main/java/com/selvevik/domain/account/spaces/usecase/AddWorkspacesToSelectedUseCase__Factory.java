/*
 * Creates AddWorkspacesToSelectedUseCase instances for Toothpick. createInstance resolves four
 * collaborators from the caller's scope, one per class key:
 * SetWorkspaceInActiveEnvironmentUseCase, two search-space use cases and the
 * AccountSpacesRepository. It then passes them to the constructor positionally. The scope is used
 * unchanged and every annotation flag returns false, so this factory attaches no scope, singleton
 * or releasable behaviour.
 */
package com.selvevik.domain.account.spaces.usecase;

import com.selvevik.domain.account.spaces.AccountSpacesRepository;
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase;
import com.selvevik.domain.search.usecase.AddSpaceForSearchUseCase;
import com.selvevik.domain.search.usecase.SaveSpacesForSearchUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class AddWorkspacesToSelectedUseCase__Factory implements Factory<AddWorkspacesToSelectedUseCase> {
  @Override public AddWorkspacesToSelectedUseCase createInstance(Scope scope) {
    Scope toothpick_scope = getTargetScope(scope);
    SetWorkspaceInActiveEnvironmentUseCase setWorkspaceInActiveEnvironmentUseCase = toothpick_scope.getInstance(SetWorkspaceInActiveEnvironmentUseCase.class);
    AddSpaceForSearchUseCase addSpaceForSearchUseCase = toothpick_scope.getInstance(AddSpaceForSearchUseCase.class);
    SaveSpacesForSearchUseCase saveSpacesForSearchUseCase = toothpick_scope.getInstance(SaveSpacesForSearchUseCase.class);
    AccountSpacesRepository accountSpacesRepository = toothpick_scope.getInstance(AccountSpacesRepository.class);
    // The environment use case comes first and the repository last, matching the constructor's
    // parameters; all four types differ, so a swap fails to compile.
    return new AddWorkspacesToSelectedUseCase(setWorkspaceInActiveEnvironmentUseCase, addSpaceForSearchUseCase, saveSpacesForSearchUseCase, accountSpacesRepository);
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
