/*
 * Creates PlayMarketAppUpdateManagerProvider for Toothpick from a Context in the requesting scope.
 * Every annotation flag is false, so the factory requests no singleton, scope binding or release
 * handling.
 */
package com.selvevik.data.update.app;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class PlayMarketAppUpdateManagerProvider__Factory implements Factory<PlayMarketAppUpdateManagerProvider> {
  public PlayMarketAppUpdateManagerProvider__Factory() {
  }

  public PlayMarketAppUpdateManagerProvider createInstance(Scope scope) {
    // If the scope cannot supply a Context, Toothpick throws here and no provider is created.
    return new PlayMarketAppUpdateManagerProvider(getTargetScope(scope).getInstance(Context.class));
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
