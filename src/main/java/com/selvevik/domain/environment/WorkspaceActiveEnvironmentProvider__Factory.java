/*
 * Supplies WorkspaceActiveEnvironmentProvider objects to Toothpick, built around a
 * GetActiveEnvironmentUseCase resolved from the requesting scope. Its wiring matches the
 * Globalspace provider factory, and only the constructed type differs.
 */
package com.selvevik.domain.environment;

import toothpick.Factory;
import toothpick.Scope;

public final class WorkspaceActiveEnvironmentProvider__Factory implements Factory<WorkspaceActiveEnvironmentProvider> {
  @SuppressWarnings("unchecked")
  @Override
  public WorkspaceActiveEnvironmentProvider createInstance(Scope scope) {
    // getTargetScope returns its argument, so the lookup below runs in the caller's own scope.
    Scope targetScope = getTargetScope(scope);
    // If the scope cannot supply GetActiveEnvironmentUseCase, this call throws before the provider
    // is constructed.
    com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase getActiveEnvironmentUseCase = targetScope.getInstance(com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase.class);
    WorkspaceActiveEnvironmentProvider workspaceActiveEnvironmentProvider = new WorkspaceActiveEnvironmentProvider(getActiveEnvironmentUseCase);
    return workspaceActiveEnvironmentProvider;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope targetScope = scope;
    return targetScope;
  }

  /**
   * Every flag is false, so Toothpick builds a new provider for each injection instead of reusing
   * one.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
