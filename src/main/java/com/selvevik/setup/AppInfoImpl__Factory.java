/*
 * Constructs AppInfoImpl for Toothpick from three scope lookups: the Android Context, the
 * ExceptionHandler and the AppConfig.
 */
package com.selvevik.setup;

import android.content.Context;

import com.selvevik.common.configuration.AppConfig;
import com.selvevik.common.exception.ExceptionHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class AppInfoImpl__Factory implements Factory<AppInfoImpl> {
  @Override
  public AppInfoImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The target scope is the caller's scope, so all three types must be resolvable from it or its
    // parents. None of the annotation flags below is set, so this construction runs again on every
    // request.
    return new AppInfoImpl(
        targetScope.getInstance(Context.class), 
        targetScope.getInstance(ExceptionHandler.class), 
        targetScope.getInstance(AppConfig.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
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
}
