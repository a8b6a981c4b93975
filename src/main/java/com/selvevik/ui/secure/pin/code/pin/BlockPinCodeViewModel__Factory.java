/*
 * Builds a BlockPinCodeViewModel, the widest of these pin-code view models. It draws nine
 * dependencies from the scope Toothpick supplies: settings read, check and block-time reset use
 * cases, biometric use cases, a logout use case, an Environment value and two routers. Lookups run
 * against the incoming scope, since getTargetScope returns it unchanged. The annotation queries
 * all answer false, so the built object carries no caching or release rule for the injector.
 */
package com.selvevik.ui.secure.pin.code.pin;

import com.selvevik.domain.auth.usecase.LogoutFromAccountUseCase;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.domain.secure.pin.code.usecase.AuthorizedByBiometricsUseCase;
import com.selvevik.domain.secure.pin.code.usecase.CheckSecureSettingsUseCase;
import com.selvevik.domain.secure.pin.code.usecase.GetSecureSettingsUseCase;
import com.selvevik.domain.secure.pin.code.usecase.ResetSecureSettingsBlockTimeUseCase;
import com.selvevik.domain.secure.pin.code.usecase.UpdateBiometricAuthenticationUseCase;
import com.selvevik.ui.navigation.router.AppScreenRouter;
import com.selvevik.ui.navigation.router.DialogRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class BlockPinCodeViewModel__Factory implements Factory<BlockPinCodeViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public BlockPinCodeViewModel createInstance(Scope scope) {
    // All nine getInstance calls below resolve in this one scope, in the same order the
    // constructor takes them.
    Scope targetScope = getTargetScope(scope);
    GetSecureSettingsUseCase getSecureSettingsUseCase = targetScope.getInstance(GetSecureSettingsUseCase.class);
    // Environment is an entity type, not a use case, so the scope must hold a binding for it as
    // well.
    Environment environment = targetScope.getInstance(Environment.class);
    CheckSecureSettingsUseCase checkSecureSettingsUseCase = targetScope.getInstance(CheckSecureSettingsUseCase.class);
    // The local name updateAuthorizedByBiometricsDialogAlreadyShownUseCase does not match its
    // type; it simply holds the AuthorizedByBiometricsUseCase binding.
    AuthorizedByBiometricsUseCase updateAuthorizedByBiometricsDialogAlreadyShownUseCase = targetScope.getInstance(AuthorizedByBiometricsUseCase.class);
    // Likewise resetSecurePinCodeBlockTimeUseCase holds the ResetSecureSettingsBlockTimeUseCase
    // binding.
    ResetSecureSettingsBlockTimeUseCase resetSecurePinCodeBlockTimeUseCase = targetScope.getInstance(ResetSecureSettingsBlockTimeUseCase.class);
    UpdateBiometricAuthenticationUseCase updateBiometricAuthenticationUseCase = targetScope.getInstance(UpdateBiometricAuthenticationUseCase.class);
    LogoutFromAccountUseCase logoutFromAccountUseCase = targetScope.getInstance(LogoutFromAccountUseCase.class);
    AppScreenRouter appScreenRouter = targetScope.getInstance(AppScreenRouter.class);
    DialogRouter dialogRouter = targetScope.getInstance(DialogRouter.class);
    // Positional order is settings, environment, check, biometrics-authorized, block-time reset,
    // biometric update, logout, screen router, dialog router; swapping two arguments of distinct
    // types would not compile.
    return new BlockPinCodeViewModel(getSecureSettingsUseCase, environment, checkSecureSettingsUseCase, updateAuthorizedByBiometricsDialogAlreadyShownUseCase, resetSecurePinCodeBlockTimeUseCase, updateBiometricAuthenticationUseCase, logoutFromAccountUseCase, appScreenRouter, dialogRouter);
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
