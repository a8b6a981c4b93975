/*
 * Produces GetWorkspaceStateUseCase objects for Toothpick, each wired to an
 * AccountSpacesRepository resolved from the requesting scope.
 */
package com.selvevik.domain.account.spaces.usecase;

import com.selvevik.domain.account.spaces.AccountSpacesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetWorkspaceStateUseCase__Factory implements Factory<GetWorkspaceStateUseCase> {
  @Override
  public GetWorkspaceStateUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The repository comes from the target scope at creation time, so each use case uses the
    // binding of the scope that injects it.
    AccountSpacesRepository accountSpacesRepository = targetScope.getInstance(AccountSpacesRepository.class);
    return new GetWorkspaceStateUseCase(accountSpacesRepository);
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

  /**
   * A false singleton flag means Toothpick calls createInstance for every injection and keeps no
   * shared copy.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
