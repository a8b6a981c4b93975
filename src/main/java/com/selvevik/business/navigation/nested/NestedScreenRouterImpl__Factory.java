/*
 * Builds a NestedScreenRouterImpl for Toothpick by taking a NestedRouter and an Environment from
 * the scope passed to createInstance and handing them to the constructor. Each call creates a new
 * object, and every flag method reports false.
 */
package com.selvevik.business.navigation.nested;

import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.ui.navigation.router.nested.NestedRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class NestedScreenRouterImpl__Factory implements Factory<NestedScreenRouterImpl> {
  @Override
  public NestedScreenRouterImpl createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so both lookups start in the caller's own
    // scope.
    Scope targetScope = getTargetScope(scope);
    NestedRouter router = targetScope.getInstance(NestedRouter.class);
    Environment environment = targetScope.getInstance(Environment.class);
    // The arguments follow the constructor's order, router first and then environment.
    NestedScreenRouterImpl nestedScreenRouterImpl = new NestedScreenRouterImpl(router, environment);
    return nestedScreenRouterImpl;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
}
