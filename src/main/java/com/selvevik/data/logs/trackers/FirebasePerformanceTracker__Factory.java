/*
 * Creates a FirebasePerformanceTracker for Toothpick and hands it the FirebaseLoggerDataSource
 * found in the requesting scope. The false flags below leave the tracker unscoped and not a
 * singleton.
 */
package com.selvevik.data.logs.trackers;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class FirebasePerformanceTracker__Factory implements Factory<com.selvevik.data.logs.trackers.FirebasePerformanceTracker> {
  @Override
  public com.selvevik.data.logs.trackers.FirebasePerformanceTracker createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so the lookup on the next line runs against
    // whichever scope asked for the tracker.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.data.logs.FirebaseLoggerDataSource firebaseLoggerDataSource = targetScope.getInstance(com.selvevik.data.logs.FirebaseLoggerDataSource.class);
    return new com.selvevik.data.logs.trackers.FirebasePerformanceTracker(firebaseLoggerDataSource);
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
    // Returning the given scope means no other scope is chosen here, which matches
    // hasScopeAnnotation reporting false.
    return scope;
  }
}
