/*
 * Creates a ForceUpdateTracker by fetching an ActiveCallHandler and a ClientPropertiesDataSource
 * from the requesting scope and passing them to the constructor. Every annotation flag returns
 * false, so Toothpick binds the tracker to no scope and keeps no singleton or releasable copy.
 */
package com.selvevik.data.forceupdate.tracker;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class ForceUpdateTracker__Factory implements Factory<ForceUpdateTracker> {
  @Override
  public ForceUpdateTracker createInstance(Scope scope) {
    Scope toothpickparentScope = getTargetScope(scope);
    // The two lookups follow the constructor's parameter order, and each resolves through the
    // caller's scope and its parents.
    com.selvevik.data.calls.ActiveCallHandler activeCallHandler = toothpickparentScope.getInstance(com.selvevik.data.calls.ActiveCallHandler.class);
    com.selvevik.data.client.properties.ClientPropertiesDataSource clientPropertiesDataSource = toothpickparentScope.getInstance(com.selvevik.data.client.properties.ClientPropertiesDataSource.class);
    // Reached only if both lookups return; a lookup that throws ends the call with nothing
    // created.
    return new ForceUpdateTracker(activeCallHandler, clientPropertiesDataSource);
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
