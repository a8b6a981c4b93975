/*
 * Builds an EditPinCodeViewModel by resolving a pin-check use case, a pin-edit use case and two
 * routers from the scope Toothpick passes in. It hands them straight to the constructor. Because
 * getTargetScope returns that same scope and no scope or singleton annotation is reported, the
 * injector is given no rule to reuse or release an instance.
 */
package com.selvevik.ui.secure.pin.code.password.edit;

import com.selvevik.domain.secure.pin.code.usecase.CheckPinCodeUseCase;
import com.selvevik.domain.secure.pin.code.usecase.EditSecurePinCodeUseCase;
import com.selvevik.ui.navigation.router.ActionRouter;
import com.selvevik.ui.navigation.router.AppScreenRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class EditPinCodeViewModel__Factory implements Factory<EditPinCodeViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public EditPinCodeViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CheckPinCodeUseCase checkPinCodeUseCase = targetScope.getInstance(CheckPinCodeUseCase.class);
    EditSecurePinCodeUseCase editSecurePinCodeUseCase = targetScope.getInstance(EditSecurePinCodeUseCase.class);
    AppScreenRouter appScreenRouter = targetScope.getInstance(AppScreenRouter.class);
    ActionRouter actionRouter = targetScope.getInstance(ActionRouter.class);
    // Each call yields a new view model built from whatever the scope currently binds.
    return new EditPinCodeViewModel(checkPinCodeUseCase, editSecurePinCodeUseCase, appScreenRouter, actionRouter);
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
