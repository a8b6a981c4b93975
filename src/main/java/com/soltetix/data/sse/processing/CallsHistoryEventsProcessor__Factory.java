/*
 * Creates a CallsHistoryEventsProcessor for Toothpick from six scope dependencies: the
 * environment, two call DAOs, the history event source, the exception handler and an API client.
 * All five flag methods return false, so the processor is unscoped and rebuilt on each request.
 * getTargetScope hands back its argument, keeping lookups in the caller's scope.
 */
package com.soltetix.data.sse.processing;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.calls.history.CallsHistoryEventSource;
import com.selvevik.data.db.app.dao.PastCallDao;
import com.selvevik.data.db.app.dao.PastCallsStateDao;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.network.api.apis.VcsCallEntryControllerApi;

import toothpick.Factory;
import toothpick.Scope;

public final class CallsHistoryEventsProcessor__Factory implements Factory<CallsHistoryEventsProcessor> {
  @Override
  public CallsHistoryEventsProcessor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // All six instances are obtained here, before the constructor runs, in its parameter order.
    return new CallsHistoryEventsProcessor(
        scope.getInstance(Environment.class),
        scope.getInstance(PastCallDao.class),
        scope.getInstance(PastCallsStateDao.class),
        scope.getInstance(CallsHistoryEventSource.class),
        scope.getInstance(ExceptionHandler.class),
        scope.getInstance(VcsCallEntryControllerApi.class)
    );
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
