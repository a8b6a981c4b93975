/*
 * Creates a P2PCallsTimeoutTracker for Toothpick by looking up its three dependencies in the
 * requesting scope. The ActiveCallHandler it receives is whatever the scope binds to that
 * interface. All annotation flags return false, so the tracker is neither scoped nor a singleton.
 */
package com.selvevik.data.chats.calls.tracker;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.calls.ActiveCallHandler;
import com.selvevik.data.calls.source.CallStatusDataSource;

import toothpick.Factory;
import toothpick.Scope;

public final class P2PCallsTimeoutTracker__Factory implements Factory<P2PCallsTimeoutTracker> {

  public P2PCallsTimeoutTracker createInstance(final Scope scope) {
    final Scope targetScope = getTargetScope(scope);
    // Arguments are cast and passed by position, so this order has to match the constructor's
    // parameter order.
    return new P2PCallsTimeoutTracker(
          (CallStatusDataSource) targetScope.getInstance(CallStatusDataSource.class),
          (ActiveCallHandler) targetScope.getInstance(ActiveCallHandler.class),
          (ExceptionHandler) targetScope.getInstance(ExceptionHandler.class)
        );
  }

  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
