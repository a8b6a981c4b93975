/*
 * Assembles a RuStoreAppStateRefresher from the scope's RuStoreAppUpdateManager,
 * RuStoreAppStateSource and ExceptionHandler, fetched in constructor order. getTargetScope hands
 * back the given scope and every annotation flag is false. As a result, each lookup is resolved
 * where the refresher was requested, and nothing here makes the refresher a singleton.
 */
package com.selvevik.data.update.app.rustore;

import com.selvevik.common.exception.ExceptionHandler;

import ru.rustore.sdk.appupdate.manager.RuStoreAppUpdateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class RuStoreAppStateRefresher__Factory implements Factory<RuStoreAppStateRefresher> {
  @Override
  public RuStoreAppStateRefresher createInstance(Scope scope) {
    scope = getTargetScope(scope);
    RuStoreAppUpdateManager appUpdateManager = scope.getInstance(RuStoreAppUpdateManager.class);
    // RuStoreAppUpdateTracker__Factory requests this same type, so the refresher and the tracker
    // share one state source only if the scope's binding returns a single instance.
    RuStoreAppStateSource appStateSource = scope.getInstance(RuStoreAppStateSource.class);
    ExceptionHandler exceptionHandler = scope.getInstance(ExceptionHandler.class);
    return new RuStoreAppStateRefresher(appUpdateManager, appStateSource, exceptionHandler);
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
