/*
 * Supplies Toothpick with a FirebaseServerTracker built around the ServerConfigStore resolved from
 * the requesting scope. No singleton, releasable or scope marking is reported, and each
 * createInstance call constructs a new tracker.
 */
package com.selvevik.data.logs.trackers;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class FirebaseServerTracker__Factory implements Factory<com.selvevik.data.logs.trackers.FirebaseServerTracker> {
  @Override
  public com.selvevik.data.logs.trackers.FirebaseServerTracker createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // If the scope chain cannot provide a ServerConfigStore, getInstance throws and no tracker is
    // constructed.
    com.selvevik.data.server.config.ServerConfigStore serverConfigStore = targetScope.getInstance(com.selvevik.data.server.config.ServerConfigStore.class);
    return new com.selvevik.data.logs.trackers.FirebaseServerTracker(serverConfigStore);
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
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
  }
}
