/*
 * Builds a ReSyncLastSeenCallTracker from the environment, the past-calls state DAO, the
 * call-entry API and the exception handler, each resolved from the given scope. All flags return
 * false, so this factory marks the tracker as neither scoped nor singleton.
 */
package com.selvevik.data.calls.history;

import toothpick.Factory;
import toothpick.Scope;

public final class ReSyncLastSeenCallTracker__Factory implements Factory<ReSyncLastSeenCallTracker> {
  public ReSyncLastSeenCallTracker createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.data.db.app.dao.PastCallsStateDao pastCallsStateDao = targetScope.getInstance(com.selvevik.data.db.app.dao.PastCallsStateDao.class);
    com.selvevik.network.api.apis.VcsCallEntryControllerApi vcsCallEntryControllerApi = targetScope.getInstance(com.selvevik.network.api.apis.VcsCallEntryControllerApi.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    // All four dependency types are also requested by CallsHistoryRepositoryImpl. Whether both
    // receive the same objects depends on how the scope binds those types.
    return new ReSyncLastSeenCallTracker(environment, pastCallsStateDao, vcsCallEntryControllerApi, exceptionHandler);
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
