/*
 * Builds an AppScreenRouterImpl for a Toothpick scope by wrapping the Router that scope provides.
 */
package com.selvevik.business.navigation;

import toothpick.Factory;
import toothpick.Scope;

public final class AppScreenRouterImpl__Factory implements Factory<com.selvevik.business.navigation.AppScreenRouterImpl> {
  @Override
  public com.selvevik.business.navigation.AppScreenRouterImpl createInstance(Scope scope) {
    // The Router comes from the caller's own scope, as getTargetScope returns it as is; the auth,
    // dialog and settings router factories in this package ask the same scope for a Router.
    com.selvevik.ui.navigation.router.Router parameter0 = getTargetScope(scope).getInstance(com.selvevik.ui.navigation.router.Router.class);
    return new com.selvevik.business.navigation.AppScreenRouterImpl(parameter0);
  }

  /**
   * No flag is set, so this factory marks nothing as singleton or scoped.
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
