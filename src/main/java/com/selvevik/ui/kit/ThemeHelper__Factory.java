/*
 * Builds a ThemeHelper for the Toothpick injector from a Context and a ThemeProvider, both
 * resolved from the calling scope. All the annotation flags answer false, so each createInstance
 * call constructs a new helper.
 */
package com.selvevik.ui.kit;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class ThemeHelper__Factory implements Factory<ThemeHelper> {
  @Override public ThemeHelper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The dependencies are resolved in the constructor's parameter order: Context first, then
    // ThemeProvider.
    Context param0 = targetScope.getInstance(Context.class);
    ThemeProvider param1 = targetScope.getInstance(ThemeProvider.class);
    return new ThemeHelper(param0, param1);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() { return false; }

  @Override public boolean hasSingletonAnnotation() { return false; }
}
