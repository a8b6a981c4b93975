/*
 * Creates UpdateAppDataSourceProvider for Toothpick from a Context and an AppVersionCode, both
 * looked up in the requesting scope. All annotation flags are false, and every createInstance call
 * makes a new provider.
 */
package com.selvevik.data.update.app;

import android.content.Context;

import com.selvevik.data.update.app.model.AppVersionCode;

import toothpick.Factory;
import toothpick.Scope;

public final class UpdateAppDataSourceProvider__Factory implements Factory<UpdateAppDataSourceProvider> {
  public UpdateAppDataSourceProvider__Factory() {
  }

  public UpdateAppDataSourceProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // AppVersionCode is requested as a type of its own, so the scope needs a binding or factory
    // that yields it.
    return new UpdateAppDataSourceProvider(targetScope.getInstance(Context.class), targetScope.getInstance(AppVersionCode.class));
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
