/*
 * Builds HasWorkspacesUseCase for Toothpick. Unlike its neighbours, it depends on
 * GetActiveEnvironmentUseCase rather than a repository, and takes that from the requesting scope.
 */
package com.selvevik.domain.account.spaces.usecase;

import com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class HasWorkspacesUseCase__Factory implements Factory<HasWorkspacesUseCase> {
  @Override
  public HasWorkspacesUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolving GetActiveEnvironmentUseCase here happens in the same scope, so that use case's own
    // dependencies are looked up from this scope as well.
    GetActiveEnvironmentUseCase getActiveEnvironmentUseCase = targetScope.getInstance(GetActiveEnvironmentUseCase.class);
    return new HasWorkspacesUseCase(getActiveEnvironmentUseCase);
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
   * The incoming scope is returned unchanged, keeping creation where the request was made.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
