/*
 * Builds a FirebaseLoggerDataSource around the SharedPreferences instance bound in the requesting
 * scope. All five annotation flags return false, so Toothpick attaches the result to no scope and
 * holds no singleton or releasable instance.
 */
package com.selvevik.data.logs;

import android.content.SharedPreferences;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class FirebaseLoggerDataSource__Factory implements Factory<FirebaseLoggerDataSource> {
  @Override
  public FirebaseLoggerDataSource createInstance(Scope scope) {
    Scope toothpickparentScope = getTargetScope(scope);
    // The SharedPreferences instance is whichever one the scope chain binds for that type; a
    // missing binding throws before the constructor is called.
    SharedPreferences prefs = toothpickparentScope.getInstance(SharedPreferences.class);
    return new FirebaseLoggerDataSource(prefs);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
