/*
 * Builds an UpdateAppViewModel for Toothpick by taking its three collaborators from the given
 * scope and passing them to the constructor in argument order. All the annotation flags below
 * return false, so the factory asks for no singleton, scope or releasable handling, and each
 * createInstance call returns a new view model.
 */
package com.selvevik.ui.update.app;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class UpdateAppViewModel__Factory implements Factory<UpdateAppViewModel> {

  @Override
  public UpdateAppViewModel createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so every lookup below runs against the scope
    // the caller passed in.
    scope = (Scope) getTargetScope(scope);
    Object param1 = null;
    Object param2 = null;
    Object param3 = null;
    
    // Lookups run in constructor-argument order, and each result is cast back to its type in the
    // constructor call.
    param1 = (scope.getInstance(com.selvevik.domain.update.app.GetAppUpdateStateUseCase.class));
    param2 = (scope.getInstance(com.selvevik.ui.navigation.router.ActionRouter.class));
    param3 = (scope.getInstance(com.selvevik.common.exception.ExceptionHandler.class));
    UpdateAppViewModel updateAppViewModel110 = new com.selvevik.ui.update.app.UpdateAppViewModel((com.selvevik.domain.update.app.GetAppUpdateStateUseCase) param1,(com.selvevik.ui.navigation.router.ActionRouter) param2,(com.selvevik.common.exception.ExceptionHandler) param3);
    return updateAppViewModel110;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
