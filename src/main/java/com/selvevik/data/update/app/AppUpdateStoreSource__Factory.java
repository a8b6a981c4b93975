/*
 * Builds AppUpdateStoreSource for Toothpick from an AppConfig and a Context taken from the
 * requesting scope. All annotation flags are false, so nothing is cached here.
 */
package com.selvevik.data.update.app;

import android.content.Context;

import com.selvevik.common.configuration.AppConfig;

import toothpick.Factory;
import toothpick.Scope;

public final class AppUpdateStoreSource__Factory implements Factory<AppUpdateStoreSource> {
  public AppUpdateStoreSource__Factory() {
  }

  public AppUpdateStoreSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // AppConfig is resolved before Context because arguments are evaluated left to right. The
    // argument types must line up with the constructor's parameter order.
    return new AppUpdateStoreSource(targetScope.getInstance(AppConfig.class), targetScope.getInstance(Context.class));
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasSingletonAnnotation() {
    return false;
  }

  public boolean hasScopeAnnotation() {
    return false;
  }
}
