/*
 * Builds a RuStoreAppUpdateTracker from a FeatureFlagDataSource, a RuStoreAppStateSource, a
 * RuStoreAppStateRefresher and an ExceptionHandler, each taken from the caller's scope. When the
 * scope builds the refresher through RuStoreAppStateRefresher__Factory, that lookup pulls its own
 * update manager, state source and exception handler. In that case one call here can construct a
 * small tree of objects.
 */
package com.selvevik.data.update.app.rustore;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.feature.flag.source.FeatureFlagDataSource;

import toothpick.Factory;
import toothpick.Scope;

public final class RuStoreAppUpdateTracker__Factory implements Factory<RuStoreAppUpdateTracker> {
  @Override
  public RuStoreAppUpdateTracker createInstance(Scope scope) {
    scope = getTargetScope(scope);
    FeatureFlagDataSource featureFlagDataSource = scope.getInstance(FeatureFlagDataSource.class);
    RuStoreAppStateSource appStateSource = scope.getInstance(RuStoreAppStateSource.class);
    RuStoreAppStateRefresher appStateRefresher = scope.getInstance(RuStoreAppStateRefresher.class);
    ExceptionHandler exceptionHandler = scope.getInstance(ExceptionHandler.class);
    return new RuStoreAppUpdateTracker(featureFlagDataSource, appStateSource, appStateRefresher, exceptionHandler);
  }

  /**
   * None of the annotation flags is set, so nothing in this factory asks Toothpick to cache the
   * tracker.
   */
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
