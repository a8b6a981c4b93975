/*
 * Assembles RemoveWorkspacesFromSelectedUseCase for Toothpick from five dependencies taken from
 * one target scope: both repositories, GetCanNextActiveWorkspaceUseCase,
 * SetWorkspaceInActiveEnvironmentUseCase and RemoveSpacesForSearchUseCase. They are passed to the
 * constructor in the order they are resolved.
 */
package com.selvevik.domain.account.spaces.usecase;

import com.selvevik.domain.account.spaces.AccountSpacesRepository;
import com.selvevik.domain.environment.EnvironmentRepository;
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase;
import com.selvevik.domain.search.usecase.RemoveSpacesForSearchUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class RemoveWorkspacesFromSelectedUseCase__Factory implements Factory<RemoveWorkspacesFromSelectedUseCase> {
  @Override
  public RemoveWorkspacesFromSelectedUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AccountSpacesRepository accountSpacesRepository = targetScope.getInstance(AccountSpacesRepository.class);
    EnvironmentRepository environmentRepository = targetScope.getInstance(EnvironmentRepository.class);
    // If the scope builds GetCanNextActiveWorkspaceUseCase through its factory above, that factory
    // asks this same scope for the two repositories again, so with no caching the use case can get
    // repository instances separate from those fetched here.
    GetCanNextActiveWorkspaceUseCase getNextActiveSpaceUseCase = targetScope.getInstance(GetCanNextActiveWorkspaceUseCase.class);
    SetWorkspaceInActiveEnvironmentUseCase setSpaceInActiveEnvironmentUseCase = targetScope.getInstance(SetWorkspaceInActiveEnvironmentUseCase.class);
    RemoveSpacesForSearchUseCase removeSpacesForSearchUseCase = targetScope.getInstance(RemoveSpacesForSearchUseCase.class);
    // Five arguments are passed by position, so any change to the constructor's parameter order
    // must be mirrored here.
    return new RemoveWorkspacesFromSelectedUseCase(accountSpacesRepository, environmentRepository, getNextActiveSpaceUseCase, setSpaceInActiveEnvironmentUseCase, removeSpacesForSearchUseCase);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  /**
   * The target scope is the incoming one, so all five lookups and the new instance share the
   * caller's scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
