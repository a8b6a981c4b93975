/*
 * Builds a BiometricHelper for the Toothpick injector. createInstance takes a Context and an
 * ActionRouter from the scope it is handed and passes both to the helper's constructor, so each
 * call returns a new helper.
 */
package com.selvevik.ui.biometric;

import android.content.Context;

import com.selvevik.ui.navigation.router.ActionRouter;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class BiometricHelper__Factory implements Factory<com.selvevik.ui.biometric.BiometricHelper> {
  @Override public com.selvevik.ui.biometric.BiometricHelper createInstance(Scope scope) {
    // getTargetScope returns the incoming scope unchanged, so both dependencies come from the
    // caller's own scope.
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    com.selvevik.ui.navigation.router.ActionRouter actionRouter = targetScope.getInstance(com.selvevik.ui.navigation.router.ActionRouter.class);
    return new com.selvevik.ui.biometric.BiometricHelper(context, actionRouter);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation queries return false, so the factory marks its product as neither scoped,
   * singleton nor releasable.
   */
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
