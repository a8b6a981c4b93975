/*
 * Creates GlobalspaceScopeManager for Toothpick. createInstance resolves the
 * ActiveEnvironmentDataSource in the scope it is given and passes it as the only constructor
 * argument. Every annotation flag returns false, so the class reports no singleton, scope or
 * releasable annotation.
 */
package com.selvevik.data.environment;

import com.selvevik.data.environment.source.ActiveEnvironmentDataSource;

import toothpick.Factory;
import toothpick.Scope;

public final class GlobalspaceScopeManager__Factory implements Factory<GlobalspaceScopeManager> {
  @Override
  public GlobalspaceScopeManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The manager receives whichever ActiveEnvironmentDataSource is bound in this scope, and
    // WorkspaceScopeManager resolves the same type in the same way.
    ActiveEnvironmentDataSource activeEnvironmentDataSource = targetScope.getInstance(ActiveEnvironmentDataSource.class);
    return new GlobalspaceScopeManager(activeEnvironmentDataSource);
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
