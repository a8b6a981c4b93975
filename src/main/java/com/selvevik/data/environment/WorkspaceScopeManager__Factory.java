/*
 * Creates WorkspaceScopeManager for Toothpick. createInstance resolves an
 * ActiveEnvironmentDataSource in the caller's scope and passes it to the constructor. All
 * annotation flags return false, so nothing is marked singleton, scoped or releasable.
 */
package com.selvevik.data.environment;

import com.selvevik.data.environment.source.ActiveEnvironmentDataSource;

import toothpick.Factory;
import toothpick.Scope;

public final class WorkspaceScopeManager__Factory implements Factory<WorkspaceScopeManager> {
  @Override
  public WorkspaceScopeManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This uses the same dependency type as GlobalspaceScopeManager, so both managers see the same
    // active environment whenever the scope binds a single shared instance.
    ActiveEnvironmentDataSource activeEnvironmentDataSource = targetScope.getInstance(ActiveEnvironmentDataSource.class);
    return new WorkspaceScopeManager(activeEnvironmentDataSource);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
