/*
 * Creates a VibrationHelper whose only dependency, an Android Context, is resolved from the
 * injection scope. All annotation flags are false, so the helper is treated as unscoped.
 */
package com.selvevik.ui.calls.notification;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class VibrationHelper__Factory implements Factory<VibrationHelper> {
  @Override
  public VibrationHelper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    return new VibrationHelper(context);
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Lookups stay in the caller's scope, which therefore needs a Context binding.
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
