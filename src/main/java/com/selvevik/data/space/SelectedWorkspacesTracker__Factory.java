/*
 * Builds a SelectedWorkspacesTracker for Toothpick from the Environment and the SpacePicker
 * resolved in the scope it is given, passing them to the constructor in that order.
 */
package com.selvevik.data.space;

import com.selvevik.domain.environment.entity.Environment;

import toothpick.Factory;
import toothpick.Scope;

public final class SelectedWorkspacesTracker__Factory implements Factory<SelectedWorkspacesTracker> {
  @Override
  public SelectedWorkspacesTracker createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Environment environment = targetScope.getInstance(Environment.class);
    // The tracker gets whatever the scope supplies for SpacePicker; this factory does not build
    // the picker.
    SpacePicker spacePicker = targetScope.getInstance(SpacePicker.class);
    return new SelectedWorkspacesTracker(environment, spacePicker);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * No flag is set, so the tracker carries no scope or singleton marking.
   */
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
