/*
 * Creates RuStoreAppUpdateManagerProvider for Toothpick and gives it the Context bound in the
 * requesting scope. All annotation flags are false, and repeated createInstance calls construct
 * separate providers.
 */
package com.selvevik.data.update.app;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class RuStoreAppUpdateManagerProvider__Factory implements Factory<RuStoreAppUpdateManagerProvider> {
  public RuStoreAppUpdateManagerProvider__Factory() {
  }

  public RuStoreAppUpdateManagerProvider createInstance(Scope scope) {
    return new RuStoreAppUpdateManagerProvider(getTargetScope(scope).getInstance(Context.class));
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public Scope getTargetScope(Scope scope) {
    // Dependencies are resolved in the scope passed in; no other scope is chosen.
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
