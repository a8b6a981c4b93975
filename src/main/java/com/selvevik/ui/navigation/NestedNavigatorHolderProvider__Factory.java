/*
 * Toothpick factory for NestedNavigatorHolderProvider. It works like the NavigatorHolderProvider
 * factory but takes a NestedRouter from the requesting scope. No annotation flag is set, so the
 * scope does not cache the result.
 */
package com.selvevik.ui.navigation;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class NestedNavigatorHolderProvider__Factory implements Factory<NestedNavigatorHolderProvider> {

  @Override
  public NestedNavigatorHolderProvider createInstance(Scope scope) {
    Scope targetScope = (Scope) getTargetScope(scope);
    // The NestedRouter comes from the scope that requested the provider. A child scope that binds
    // its own NestedRouter gives its providers that router rather than its parent's.
    com.selvevik.ui.navigation.router.nested.NestedRouter param1 = (com.selvevik.ui.navigation.router.nested.NestedRouter) targetScope.getInstance(com.selvevik.ui.navigation.router.nested.NestedRouter.class);
    return new NestedNavigatorHolderProvider(param1);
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
  public boolean hasSingletonAnnotation() {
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
}
