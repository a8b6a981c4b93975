/*
 * Builds EnvironmentRepositoryImpl for Toothpick from two dependencies resolved in the caller's
 * scope: stored environment preferences and the active-environment data source. getTargetScope
 * returns the scope it receives, and each annotation flag is false.
 */
package com.selvevik.data.environment;

import com.selvevik.data.environment.source.ActiveEnvironmentDataSource;
import com.selvevik.data.environment.source.EnvironmentPreferences;

import toothpick.Factory;
import toothpick.Scope;

public final class EnvironmentRepositoryImpl__Factory implements Factory<EnvironmentRepositoryImpl> {
  @Override
  public EnvironmentRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The two lookups run in this order and their results are passed in the same positional order,
    // preferences first and then the data source. Swapping constructor parameters would require
    // swapping these arguments.
    EnvironmentPreferences environmentPreferences = targetScope.getInstance(EnvironmentPreferences.class);
    ActiveEnvironmentDataSource activeEnvironmentDataSource = targetScope.getInstance(ActiveEnvironmentDataSource.class);
    return new EnvironmentRepositoryImpl(environmentPreferences, activeEnvironmentDataSource);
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
