/*
 * Creates AppVersionCodeProvider for Toothpick with the Context resolved from the requesting
 * scope. All annotation flags are false, so this factory requests no singleton or scope.
 */
package com.selvevik.data.update.app;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class AppVersionCodeProvider__Factory implements Factory<AppVersionCodeProvider> {
  public AppVersionCodeProvider__Factory() {
  }

  public AppVersionCodeProvider createInstance(Scope scope) {
    // getTargetScope returns its argument, so this is a lookup in the caller's scope.
    return new AppVersionCodeProvider(getTargetScope(scope).getInstance(Context.class));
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
