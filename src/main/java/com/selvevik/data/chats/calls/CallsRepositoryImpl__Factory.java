/*
 * Builds a CallsRepositoryImpl for Toothpick from five dependencies resolved in the requesting
 * scope: the call status source, the exception handler, the space picker, the feature-flag source
 * and the active-call handler. Every annotation flag is false and the target scope is the caller's
 * own.
 */
package com.selvevik.data.chats.calls;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.calls.ActiveCallHandler;
import com.selvevik.data.calls.source.CallStatusDataSource;
import com.selvevik.data.feature.flag.source.FeatureFlagDataSource;
import com.selvevik.data.space.SpacePicker;

import toothpick.Factory;
import toothpick.Scope;

public final class CallsRepositoryImpl__Factory implements Factory<CallsRepositoryImpl> {
  @Override
  public CallsRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments are passed positionally and must follow the constructor's parameter order.
    return new CallsRepositoryImpl(
        targetScope.getInstance(CallStatusDataSource.class),
        targetScope.getInstance(ExceptionHandler.class),
        targetScope.getInstance(SpacePicker.class),
        targetScope.getInstance(FeatureFlagDataSource.class),
        targetScope.getInstance(ActiveCallHandler.class)
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
