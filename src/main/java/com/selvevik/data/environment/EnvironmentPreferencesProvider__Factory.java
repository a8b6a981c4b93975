/*
 * Creates EnvironmentPreferencesProvider for Toothpick. createInstance resolves an Android Context
 * in the scope handed in and passes it to the constructor. All flag methods return false, so no
 * singleton, scope or releasable handling is requested from this class.
 */
package com.selvevik.data.environment;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class EnvironmentPreferencesProvider__Factory implements Factory<EnvironmentPreferencesProvider> {
  @Override
  public EnvironmentPreferencesProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Context comes from the caller's scope or one of its parents, as getTargetScope does not
    // redirect the lookup.
    Context context = targetScope.getInstance(Context.class);
    return new EnvironmentPreferencesProvider(context);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
}
