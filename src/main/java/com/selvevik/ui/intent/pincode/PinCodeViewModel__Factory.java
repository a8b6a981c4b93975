/*
 * Creates a PinCodeViewModel for Toothpick from a single dependency,
 * IsActiveTimeSessionExpiredUseCase, looked up in the scope passed to createInstance.
 * getTargetScope returns that scope unchanged and every annotation flag is false, so a fresh view
 * model is made per request.
 */
package com.selvevik.ui.intent.pincode;

import toothpick.Factory;
import toothpick.Scope;

public final class PinCodeViewModel__Factory implements Factory<PinCodeViewModel> {
  @Override public PinCodeViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // If getInstance throws here, the constructor is never reached.
    com.selvevik.domain.secure.pin.code.usecase.IsActiveTimeSessionExpiredUseCase isActiveTimeSessionExpiredUseCase = (com.selvevik.domain.secure.pin.code.usecase.IsActiveTimeSessionExpiredUseCase) targetScope.getInstance(com.selvevik.domain.secure.pin.code.usecase.IsActiveTimeSessionExpiredUseCase.class);
    return new PinCodeViewModel(isActiveTimeSessionExpiredUseCase);
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
