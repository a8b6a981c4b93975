/*
 * Constructs an OutdatedServerTracker for Toothpick from the ActiveCallHandler and the client
 * properties data source held by the requesting scope.
 */
package com.selvevik.data.outdated.server.tracker;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class OutdatedServerTracker__Factory implements Factory<com.selvevik.data.outdated.server.tracker.OutdatedServerTracker> {
  @Override
  public com.selvevik.data.outdated.server.tracker.OutdatedServerTracker createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so no other scope is chosen for resolution.
    Scope parentScope = getTargetScope(scope);
    // The two lookups happen in constructor order and feed the constructor directly, and if either
    // fails, the tracker is not created.
    com.selvevik.data.calls.ActiveCallHandler activeCallHandler = (com.selvevik.data.calls.ActiveCallHandler) parentScope.getInstance(com.selvevik.data.calls.ActiveCallHandler.class);
    com.selvevik.data.client.properties.ClientPropertiesDataSource clientPropertiesDataSource = (com.selvevik.data.client.properties.ClientPropertiesDataSource) parentScope.getInstance(com.selvevik.data.client.properties.ClientPropertiesDataSource.class);
    return new com.selvevik.data.outdated.server.tracker.OutdatedServerTracker(activeCallHandler, clientPropertiesDataSource);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags are false, so Toothpick makes a new tracker for each lookup.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
