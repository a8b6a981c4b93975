/*
 * Creates SelectedWorkspaceDataSourceImpl from a single SelectedWorkspacePreferences resolved in
 * the requesting scope. All annotation flags are false and the target scope is the one passed in.
 */
package com.selvevik.data.space.source;

import toothpick.Factory;
import toothpick.Scope;

public final class SelectedWorkspaceDataSourceImpl__Factory implements Factory<SelectedWorkspaceDataSourceImpl> {
  @Override
  public SelectedWorkspaceDataSourceImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The unqualified name resolves to the same package. If the scope cannot supply it,
    // getInstance throws and no data source is built.
    SelectedWorkspacePreferences selectedWorkspacePreferences = targetScope.getInstance(SelectedWorkspacePreferences.class);
    return new SelectedWorkspaceDataSourceImpl(selectedWorkspacePreferences);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
