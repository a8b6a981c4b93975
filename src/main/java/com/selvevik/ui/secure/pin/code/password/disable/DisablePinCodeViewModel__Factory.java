/*
 * Builds a DisablePinCodeViewModel from the scope the Toothpick injector supplies. It looks up a
 * pin-check use case, a pin-disable use case, a reset-to-default use case and two routers, then
 * passes all five to the constructor in that order. getTargetScope returns the incoming scope
 * untouched. Every annotation query answers false, so the injector gets no instruction to keep or
 * release the object.
 */
package com.selvevik.ui.secure.pin.code.password.disable;

import com.selvevik.domain.secure.pin.code.usecase.CheckPinCodeUseCase;
import com.selvevik.domain.secure.pin.code.usecase.DisablePinCodeUseCase;
import com.selvevik.domain.secure.pin.code.usecase.ResetSecureSettingsToDefaultUseCase;
import com.selvevik.ui.navigation.router.ActionRouter;
import com.selvevik.ui.navigation.router.AppScreenRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class DisablePinCodeViewModel__Factory implements Factory<DisablePinCodeViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public DisablePinCodeViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CheckPinCodeUseCase checkPinCodeUseCase = targetScope.getInstance(CheckPinCodeUseCase.class);
    DisablePinCodeUseCase disablePinCodeUseCase = targetScope.getInstance(DisablePinCodeUseCase.class);
    // The local is named resetSecurePinCodeUseCase but holds the
    // ResetSecureSettingsToDefaultUseCase binding, and it becomes the third constructor argument.
    ResetSecureSettingsToDefaultUseCase resetSecurePinCodeUseCase = targetScope.getInstance(ResetSecureSettingsToDefaultUseCase.class);
    AppScreenRouter appScreenRouter = targetScope.getInstance(AppScreenRouter.class);
    ActionRouter actionRouter = targetScope.getInstance(ActionRouter.class);
    // Constructor order matters: check, disable, reset, then the screen router before the action
    // router.
    return new DisablePinCodeViewModel(checkPinCodeUseCase, disablePinCodeUseCase, resetSecurePinCodeUseCase, appScreenRouter, actionRouter);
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
