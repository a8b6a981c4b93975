/*
 * Toothpick factory for NavigatorHolderProvider, built from the Router bound in the requesting
 * scope. All annotation flags are false, so the provider is unscoped and each request creates a
 * new instance around the Router that scope resolves.
 */
package com.selvevik.ui.navigation;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class NavigatorHolderProvider__Factory implements Factory<NavigatorHolderProvider> {

  @Override
  public NavigatorHolderProvider createInstance(Scope scope) {
    Scope targetScope = (Scope) getTargetScope(scope);
    // Which Router instance arrives depends on the scope's binding. If Router is scoped there,
    // every provider created here shares that one Router.
    com.selvevik.ui.navigation.router.Router param1 = (com.selvevik.ui.navigation.router.Router) targetScope.getInstance(com.selvevik.ui.navigation.router.Router.class);
    return new NavigatorHolderProvider(param1);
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
