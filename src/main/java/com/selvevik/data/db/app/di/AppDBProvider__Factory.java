/*
 * Toothpick factory that builds an AppDBProvider by taking the Android Context from the given
 * scope and passing it to the constructor; it reports no scope, singleton or releasable
 * annotation.
 */
package com.selvevik.data.db.app.di;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class AppDBProvider__Factory implements Factory<AppDBProvider> {
  @Override
  public AppDBProvider createInstance(Scope scope) {
    Context param1 = getTargetScope(scope).getInstance(Context.class);
    return new AppDBProvider(param1);
  }

  /**
   * Returns the caller's scope unchanged, so the Context lookup in createInstance starts where the
   * request came from.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
