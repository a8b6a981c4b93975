/*
 * Builds a DialogScopedRouterImpl with its no-argument constructor; unlike the other routers in
 * this package it takes no Router and reads nothing from the scope.
 */
package com.selvevik.business.navigation;

import toothpick.Factory;
import toothpick.Scope;

public final class DialogScopedRouterImpl__Factory implements Factory<com.selvevik.business.navigation.DialogScopedRouterImpl> {
  @Override
  public com.selvevik.business.navigation.DialogScopedRouterImpl createInstance(Scope scope) {
    return new com.selvevik.business.navigation.DialogScopedRouterImpl();
  }

  /**
   * All five flags are false, so the factory declares no singleton, release or scope behaviour.
   */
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
