/*
 * Builds a PinCodeSettingsViewModel from three use cases resolved in the scope Toothpick passes
 * in: one reads the secure settings, one updates the auto-block time and one updates biometric
 * authentication. Unlike the other pin-code factories it fetches no router. getTargetScope returns
 * the incoming scope, and all annotation queries answer false, so the injector keeps no instance
 * on this factory's account.
 */
package com.selvevik.ui.secure.pin.code.settings;

import com.selvevik.domain.secure.pin.code.usecase.GetSecureSettingsUseCase;
import com.selvevik.domain.secure.pin.code.usecase.UpdateAutoBlockTimeUseCase;
import com.selvevik.domain.secure.pin.code.usecase.UpdateBiometricAuthenticationUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class PinCodeSettingsViewModel__Factory implements Factory<PinCodeSettingsViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public PinCodeSettingsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetSecureSettingsUseCase getSecureSettingsUseCase = targetScope.getInstance(GetSecureSettingsUseCase.class);
    UpdateAutoBlockTimeUseCase updateAutoBlockTimeUseCase = targetScope.getInstance(UpdateAutoBlockTimeUseCase.class);
    UpdateBiometricAuthenticationUseCase updateBiometricAuthenticationUseCase = targetScope.getInstance(UpdateBiometricAuthenticationUseCase.class);
    // The three use cases are passed in the order they were looked up, and every call creates a
    // new view model.
    return new PinCodeSettingsViewModel(getSecureSettingsUseCase, updateAutoBlockTimeUseCase, updateBiometricAuthenticationUseCase);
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
