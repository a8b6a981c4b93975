/*
 * Assembles AppUpdateTracker for Toothpick from an AppUpdateStoreSource plus the RuStore and Play
 * Store update trackers, all resolved in the requesting scope. Every annotation flag is false, and
 * each createInstance call builds a new tracker.
 */
package com.selvevik.data.update.app;

import com.selvevik.data.update.app.playstore.PlayStoreAppUpdateTracker;
import com.selvevik.data.update.app.rustore.RuStoreAppUpdateTracker;

import toothpick.Factory;
import toothpick.Scope;

public final class AppUpdateTracker__Factory implements Factory<AppUpdateTracker> {
  public AppUpdateTracker__Factory() {
  }

  public AppUpdateTracker createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // If AppUpdateStoreSource has no explicit binding, Toothpick builds it with its own factory,
    // which in turn needs AppConfig and Context from the scope.
    return new AppUpdateTracker(targetScope.getInstance(AppUpdateStoreSource.class), targetScope.getInstance(RuStoreAppUpdateTracker.class), targetScope.getInstance(PlayStoreAppUpdateTracker.class));
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasSingletonAnnotation() {
    return false;
  }

  public boolean hasScopeAnnotation() {
    return false;
  }
}
