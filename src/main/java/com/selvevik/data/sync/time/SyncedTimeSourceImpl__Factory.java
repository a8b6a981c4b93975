/*
 * Creates SyncedTimeSourceImpl for Toothpick from the Context bound in the requesting scope. Every
 * annotation flag is false, so this factory requests no singleton or scope binding.
 */
package com.selvevik.data.sync.time;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class SyncedTimeSourceImpl__Factory implements Factory<SyncedTimeSourceImpl> {
  public SyncedTimeSourceImpl__Factory() {
  }

  public SyncedTimeSourceImpl createInstance(Scope scope) {
    // If the scope cannot supply a Context, Toothpick throws here and no instance is created.
    return new SyncedTimeSourceImpl(getTargetScope(scope).getInstance(Context.class));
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
