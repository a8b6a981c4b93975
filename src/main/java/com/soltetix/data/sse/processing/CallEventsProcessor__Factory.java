/*
 * Builds a CallEventsProcessor for Toothpick, resolving its four dependencies from the given scope
 * in constructor order. getTargetScope returns its argument and every annotation flag is false. As
 * a result, resolution happens in the caller's scope, nothing is cached, and each request yields a
 * new processor.
 */
package com.soltetix.data.sse.processing;

import com.selvevik.common.RemoteLogger;
import com.selvevik.data.calls.ActiveCallHandler;
import com.selvevik.data.calls.source.CallStatusDataSource;
import com.selvevik.domain.environment.entity.Environment;

import toothpick.Factory;
import toothpick.Scope;

public final class CallEventsProcessor__Factory implements Factory<CallEventsProcessor> {
  @Override
  public CallEventsProcessor createInstance(Scope scope) {
    scope = getTargetScope(scope);
    return new CallEventsProcessor(
        scope.getInstance(Environment.class),
        scope.getInstance(CallStatusDataSource.class),
        scope.getInstance(ActiveCallHandler.class),
        scope.getInstance(RemoteLogger.class)
    );
  }

  @Override
  public boolean hasScopeAnnotation() {
    // False lets this factory serve whichever scope asks, instead of binding the processor to one
    // fixed scope.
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
