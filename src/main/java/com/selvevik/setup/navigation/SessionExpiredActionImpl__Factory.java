/*
 * Builds a SessionExpiredActionImpl for Toothpick by resolving an AppScreenRouter from the scope
 * passed to createInstance and passing it to the constructor. The target scope is the given scope
 * itself, and every annotation flag is false, so each call yields a new instance with no singleton
 * or releasable treatment.
 */
package com.selvevik.setup.navigation;

import com.selvevik.ui.navigation.router.AppScreenRouter;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class SessionExpiredActionImpl__Factory implements Factory<SessionExpiredActionImpl> {
  @Override
  public SessionExpiredActionImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AppScreenRouter appScreenRouter = (AppScreenRouter)  targetScope.getInstance(AppScreenRouter.class);
    return new SessionExpiredActionImpl((AppScreenRouter) appScreenRouter);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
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
