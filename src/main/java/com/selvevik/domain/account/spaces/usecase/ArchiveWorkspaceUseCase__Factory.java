/*
 * Creates ArchiveWorkspaceUseCase instances for Toothpick by resolving four dependencies from the
 * given scope and constructing the use case with them: the AccountSpacesRepository,
 * GetCanNextActiveWorkspaceUseCase, SetWorkspaceInActiveEnvironmentUseCase and the
 * EnvironmentRepository. getTargetScope returns the scope unchanged, and all annotation flags
 * return false, so no scoping comes from this factory.
 */
package com.selvevik.domain.account.spaces.usecase;

import com.selvevik.domain.account.spaces.AccountSpacesRepository;
import com.selvevik.domain.environment.EnvironmentRepository;
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class ArchiveWorkspaceUseCase__Factory implements Factory<ArchiveWorkspaceUseCase> {
  @Override public ArchiveWorkspaceUseCase createInstance(Scope scope) {
    Scope toothpick_scope = getTargetScope(scope);
    AccountSpacesRepository accountSpacesRepository = toothpick_scope.getInstance(AccountSpacesRepository.class);
    // This type has no import, so it is the class of that name in this package.
    GetCanNextActiveWorkspaceUseCase getCanNextActiveWorkspaceUseCase = toothpick_scope.getInstance(GetCanNextActiveWorkspaceUseCase.class);
    SetWorkspaceInActiveEnvironmentUseCase setWorkspaceInActiveEnvironmentUseCase = toothpick_scope.getInstance(SetWorkspaceInActiveEnvironmentUseCase.class);
    EnvironmentRepository environmentRepository = toothpick_scope.getInstance(EnvironmentRepository.class);
    // Lookups run top to bottom; an exception from any of them leaves the use case unbuilt.
    return new ArchiveWorkspaceUseCase(accountSpacesRepository, getCanNextActiveWorkspaceUseCase, setWorkspaceInActiveEnvironmentUseCase, environmentRepository);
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
