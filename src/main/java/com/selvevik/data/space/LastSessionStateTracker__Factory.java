/*
 * Builds a LastSessionStateTracker for Toothpick from three data sources resolved in the given
 * scope: the active environment, the selected workspace and the stored last session state. The
 * tracker receives them in that order, and every flag returns false, so this class is not marked
 * scoped or singleton.
 */
package com.selvevik.data.space;

import com.selvevik.data.environment.source.ActiveEnvironmentDataSource;
import com.selvevik.data.space.source.LastSessionStateDataSource;
import com.selvevik.data.space.source.SelectedWorkspaceDataSource;

import toothpick.Factory;
import toothpick.Scope;

public final class LastSessionStateTracker__Factory implements Factory<LastSessionStateTracker> {
  @Override
  public LastSessionStateTracker createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The three lookups do not depend on each other; their order only decides which unavailable
    // dependency throws first.
    ActiveEnvironmentDataSource activeEnvironmentDataSource = targetScope.getInstance(ActiveEnvironmentDataSource.class);
    SelectedWorkspaceDataSource selectedWorkspaceDataSource = targetScope.getInstance(SelectedWorkspaceDataSource.class);
    LastSessionStateDataSource lastSessionStateDataSource = targetScope.getInstance(LastSessionStateDataSource.class);
    return new LastSessionStateTracker(activeEnvironmentDataSource, selectedWorkspaceDataSource, lastSessionStateDataSource);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
