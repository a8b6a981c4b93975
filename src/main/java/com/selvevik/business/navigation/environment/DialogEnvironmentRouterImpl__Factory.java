/*
 * Assembles a DialogEnvironmentRouterImpl from a DialogRouterImpl, an Environment and a Router,
 * each taken from the Toothpick scope passed to createInstance.
 */
package com.selvevik.business.navigation.environment;

import toothpick.Factory;
import toothpick.Scope;

public final class DialogEnvironmentRouterImpl__Factory implements Factory<com.selvevik.business.navigation.environment.DialogEnvironmentRouterImpl> {
  @Override
  public com.selvevik.business.navigation.environment.DialogEnvironmentRouterImpl createInstance(Scope scope) {
    // Fetched once and reused; getTargetScope returns the caller's scope, so the Environment and
    // Router must be resolvable from it.
    Scope targetScope = getTargetScope(scope);
    // DialogRouterImpl is the type DialogRouterImpl__Factory above builds around a Router from the
    // scope, so a Router is asked for there as well as directly below.
    com.selvevik.business.navigation.DialogRouterImpl parameter0 = targetScope.getInstance(com.selvevik.business.navigation.DialogRouterImpl.class);
    com.selvevik.domain.environment.entity.Environment parameter1 = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.ui.navigation.router.Router parameter2 = targetScope.getInstance(com.selvevik.ui.navigation.router.Router.class);
    return new com.selvevik.business.navigation.environment.DialogEnvironmentRouterImpl(parameter0, parameter1, parameter2);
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
