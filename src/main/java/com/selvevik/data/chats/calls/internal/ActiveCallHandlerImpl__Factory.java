/*
 * Creates an ActiveCallHandlerImpl for Toothpick by looking up its five constructor dependencies
 * in the scope it is asked to build in. getTargetScope hands that scope back unchanged. All five
 * annotation flags return false, so the handler is neither scoped nor a singleton.
 */
package com.selvevik.data.chats.calls.internal;

import android.content.Context;

import com.selvevik.common.RemoteLogger;
import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.calls.source.CallStatusDataSource;
import com.selvevik.data.feature.flag.source.FeatureFlagDataSource;

import toothpick.Factory;
import toothpick.Scope;

public final class ActiveCallHandlerImpl__Factory implements Factory<ActiveCallHandlerImpl> {

  public ActiveCallHandlerImpl createInstance(final Scope scope) {
    final Scope targetScope = getTargetScope(scope);
    // Each looked-up value is cast and passed by position, so this list must keep the same order
    // as the constructor's parameters.
    return new ActiveCallHandlerImpl(
          (Context) targetScope.getInstance(Context.class),
          (CallStatusDataSource) targetScope.getInstance(CallStatusDataSource.class),
          (ExceptionHandler) targetScope.getInstance(ExceptionHandler.class),
          (RemoteLogger) targetScope.getInstance(RemoteLogger.class),
          (FeatureFlagDataSource) targetScope.getInstance(FeatureFlagDataSource.class)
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
