/*
 * Creates a SentrySerververTracker for Toothpick from the ServerConfigStore found in the
 * requesting scope, the same dependency FirebaseServerTracker__Factory uses. All annotation flags
 * report false.
 */
package com.selvevik.data.logs.trackers;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SentryServerTracker__Factory implements Factory<com.selvevik.data.logs.trackers.SentryServerTracker> {
  @Override
  public com.selvevik.data.logs.trackers.SentryServerTracker createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.data.server.config.ServerConfigStore serverConfigStore = targetScope.getInstance(com.selvevik.data.server.config.ServerConfigStore.class);
    // A fresh tracker is constructed on every call. Toothpick keeps no instance, because no
    // singleton flag is set.
    return new com.selvevik.data.logs.trackers.SentryServerTracker(serverConfigStore);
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
