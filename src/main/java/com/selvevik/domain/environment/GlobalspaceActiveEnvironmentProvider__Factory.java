/*
 * Builds GlobalspaceActiveEnvironmentProvider instances for Toothpick. createInstance resolves a
 * GetActiveEnvironmentUseCase from the requesting scope and passes it in. The annotation flags all
 * report false, so no instance outlives a single request.
 */
package com.selvevik.domain.environment;

import toothpick.Factory;
import toothpick.Scope;

public final class GlobalspaceActiveEnvironmentProvider__Factory implements Factory<GlobalspaceActiveEnvironmentProvider> {
  @SuppressWarnings("unchecked")
  @Override
  public GlobalspaceActiveEnvironmentProvider createInstance(Scope scope) {
    // The target scope is simply the scope passed in, so the dependency is looked up there first
    // and then in its parents.
    Scope targetScope = getTargetScope(scope);
    // The Workspace provider factory asks for this same dependency type, so the two providers can
    // share one use case object if the scope binds it as a single instance.
    com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase getActiveEnvironmentUseCase = targetScope.getInstance(com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase.class);
    GlobalspaceActiveEnvironmentProvider globalspaceActiveEnvironmentProvider = new GlobalspaceActiveEnvironmentProvider(getActiveEnvironmentUseCase);
    return globalspaceActiveEnvironmentProvider;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope targetScope = scope;
    return targetScope;
  }

  /**
   * No singleton, releasable or scope flag is set, so Toothpick does not cache the provider.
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
