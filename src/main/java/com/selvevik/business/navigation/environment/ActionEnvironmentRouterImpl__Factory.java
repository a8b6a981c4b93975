/*
 * Assembles an ActionEnvironmentRouterImpl for a Toothpick scope from three things that scope
 * resolves: an ActionRouterImpl from the setup package, a Router and an Environment.
 */
package com.selvevik.business.navigation.environment;

import toothpick.Factory;
import toothpick.Scope;

public final class ActionEnvironmentRouterImpl__Factory implements Factory<com.selvevik.business.navigation.environment.ActionEnvironmentRouterImpl> {
  @Override
  public com.selvevik.business.navigation.environment.ActionEnvironmentRouterImpl createInstance(Scope scope) {
    // Resolved once and reused for all three lookups; it is the caller's scope unchanged.
    Scope targetScope = getTargetScope(scope);
    // Lookups run in constructor-argument order; if any one fails, its exception propagates and
    // the later lookups and the constructor are skipped.
    com.selvevik.setup.navigation.ActionRouterImpl parameter0 = targetScope.getInstance(com.selvevik.setup.navigation.ActionRouterImpl.class);
    com.selvevik.ui.navigation.router.Router parameter1 = targetScope.getInstance(com.selvevik.ui.navigation.router.Router.class);
    com.selvevik.domain.environment.entity.Environment parameter2 = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    return new com.selvevik.business.navigation.environment.ActionEnvironmentRouterImpl(parameter0, parameter1, parameter2);
  }

  /**
   * None of the five flags is set, so this factory declares no singleton or scope rule.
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
