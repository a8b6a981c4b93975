/*
 * Builds RuStoreAppUpdatesSourceProvider for Toothpick with a Context resolved from the requesting
 * scope. It reports false for every annotation flag, so this factory adds no caching or scoping.
 */
package com.selvevik.data.update.app;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class RuStoreAppUpdatesSourceProvider__Factory implements Factory<RuStoreAppUpdatesSourceProvider> {
  public RuStoreAppUpdatesSourceProvider__Factory() {
  }

  public RuStoreAppUpdatesSourceProvider createInstance(Scope scope) {
    // Only a Context is needed. When the scope has none, the lookup fails and nothing is built.
    return new RuStoreAppUpdatesSourceProvider(getTargetScope(scope).getInstance(Context.class));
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
