/*
 * Builds a SelectedSpacePreferencesProvider for Toothpick from the Android Context and a Moshi
 * instance, both taken from the scope it is given.
 */
package com.selvevik.data.space;

import android.content.Context;

import com.squareup.moshi.Moshi;

import toothpick.Factory;
import toothpick.Scope;

public final class SelectedSpacePreferencesProvider__Factory implements Factory<SelectedSpacePreferencesProvider> {
  @Override
  public SelectedSpacePreferencesProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    // Moshi is resolved through the scope, so the provider gets whatever Moshi instance that scope
    // binds rather than one built here.
    Moshi moshi = targetScope.getInstance(Moshi.class);
    return new SelectedSpacePreferencesProvider(context, moshi);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * No flag is set, so the provider carries no scope or singleton marking.
   */
  @Override
  public boolean hasProvidesSingletonAnnotation() {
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
