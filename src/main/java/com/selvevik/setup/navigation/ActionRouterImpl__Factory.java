/*
 * Builds an ActionRouterImpl for Toothpick by resolving a Router from the scope passed to
 * createInstance and handing it to the constructor. All five annotation flags report false, so
 * Toothpick applies no singleton, scope or releasable handling to what this factory creates.
 */
package com.selvevik.setup.navigation;

import com.selvevik.ui.navigation.router.Router;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ActionRouterImpl__Factory implements Factory<ActionRouterImpl> {
  @Override
  public ActionRouterImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Router router = (Router)  targetScope.getInstance(Router.class);
    return new ActionRouterImpl((Router) router);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the caller's scope unchanged means the Router lookup starts in that same scope.
    return scope;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
