/*
 * Builds a CreatePinCodeViewModel for the Toothpick injector. It pulls four collaborators out of
 * the scope it is handed: a pin-setting use case, a last-active-time use case and two routers. It
 * then passes them to the constructor. The other overrides report no scope, singleton or
 * releasable annotation, so nothing here tells the injector to cache or release what it builds.
 */
package com.selvevik.ui.secure.pin.code.password.create;

import com.selvevik.domain.secure.pin.code.usecase.SetSecurePinCodeUseCase;
import com.selvevik.domain.secure.pin.code.usecase.UpdateLastActiveTimeUseCase;
import com.selvevik.ui.navigation.router.ActionRouter;
import com.selvevik.ui.navigation.router.AppScreenRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class CreatePinCodeViewModel__Factory implements Factory<CreatePinCodeViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public CreatePinCodeViewModel createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so every dependency below is looked up in the
    // scope where the view model was requested.
    Scope targetScope = getTargetScope(scope);
    SetSecurePinCodeUseCase setSecurePinCodeUseCase = targetScope.getInstance(SetSecurePinCodeUseCase.class);
    UpdateLastActiveTimeUseCase updateLastActiveTimeUseCase = targetScope.getInstance(UpdateLastActiveTimeUseCase.class);
    AppScreenRouter appScreenRouter = targetScope.getInstance(AppScreenRouter.class);
    ActionRouter actionRouter = targetScope.getInstance(ActionRouter.class);
    // Arguments go in positionally in the constructor's order, and each call builds a fresh view
    // model.
    return new CreatePinCodeViewModel(setSecurePinCodeUseCase, updateLastActiveTimeUseCase, appScreenRouter, actionRouter);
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
