/*
 * Lets Toothpick create a GlobalSnackbarHandlersSupervisor, which takes nothing from the scope, by
 * calling its no-argument constructor.
 */
package com.selvevik.ui.global.snackbar;

import toothpick.Factory;
import toothpick.Scope;

public final class GlobalSnackbarHandlersSupervisor__Factory implements Factory<com.selvevik.ui.global.snackbar.GlobalSnackbarHandlersSupervisor> {
  @SuppressWarnings("unchecked")
  @Override public com.selvevik.ui.global.snackbar.GlobalSnackbarHandlersSupervisor createInstance(
      Scope scope) {
    return new com.selvevik.ui.global.snackbar.GlobalSnackbarHandlersSupervisor();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  /**
   * With this flag and the others false, the supervisor is unscoped, so two injections get two
   * separate instances rather than one shared supervisor.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
