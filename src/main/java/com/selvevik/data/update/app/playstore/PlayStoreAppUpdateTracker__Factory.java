/*
 * Creates a PlayStoreAppUpdateTracker from four dependencies looked up in the scope Toothpick
 * passes in: a FeatureFlagDataSource, a PlayStoreAppStateDataSource, the Play Core
 * AppUpdateManager and an ExceptionHandler. Lookups follow the constructor's parameter order. Any
 * lookup can fail if the scope has no binding for that type. All annotation flags are false, so
 * any caching comes from the scope's bindings.
 */
package com.selvevik.data.update.app.playstore;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.feature.flag.source.FeatureFlagDataSource;

import toothpick.Factory;
import toothpick.Scope;

public final class PlayStoreAppUpdateTracker__Factory implements Factory<PlayStoreAppUpdateTracker> {
  @Override
  public PlayStoreAppUpdateTracker createInstance(Scope scope) {
    scope = getTargetScope(scope);
    FeatureFlagDataSource featureFlagDataSource = scope.getInstance(FeatureFlagDataSource.class);
    // This lookup is by the interface type, so the tracker receives whichever implementation the
    // scope binds to PlayStoreAppStateDataSource.
    PlayStoreAppStateDataSource appStateDataSource = scope.getInstance(PlayStoreAppStateDataSource.class);
    AppUpdateManager appUpdateManager = scope.getInstance(AppUpdateManager.class);
    ExceptionHandler exceptionHandler = scope.getInstance(ExceptionHandler.class);
    return new PlayStoreAppUpdateTracker(featureFlagDataSource, appStateDataSource, appUpdateManager, exceptionHandler);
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
