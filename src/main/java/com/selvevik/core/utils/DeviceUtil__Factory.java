/*
 * Lets Toothpick build DeviceUtil. createInstance takes the Context bound in the requesting scope,
 * which getTargetScope returns unchanged, and passes it to the constructor. All annotation flags
 * are false, so the binding carries no scope, singleton or releasable marking.
 */
package com.selvevik.core.utils;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class DeviceUtil__Factory implements Factory<DeviceUtil> {
  @Override
  public DeviceUtil createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    return new DeviceUtil(context);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
