/*
 * Builds a SettingsPhoneAuthMethodViewModel for Toothpick from eleven dependencies. Seven of them
 * are use cases, two of which, the country-code lookups, come from a shared domain package rather
 * than this feature's own. The other four are routers: auth, dialog, settings and app screen.
 * createInstance resolves everything from the scope given by getTargetScope and calls the
 * constructor with the values in a fixed order. The annotation flag methods all answer false, so
 * Toothpick gets no scoping or singleton instructions for this class.
 */
package com.selvevik.featureSettingsAuthMethods.presentation.phone;

import com.selvevik.domain.select.country.usecase.GetCountyCodeByPhoneUseCase;
import com.selvevik.domain.select.country.usecase.GetDefaultCountryCodeUseCase;
import com.selvevik.featureSettingsAuthMethods.domain.GetOldAuthMethodsUseCase;
import com.selvevik.featureSettingsAuthMethods.domain.RemoveAuthMethodUseCase;
import com.selvevik.featureSettingsAuthMethods.domain.SendCodeToPhoneUseCase;
import com.selvevik.featureSettingsAuthMethods.domain.SetOldPhoneUseCase;
import com.selvevik.featureSettingsAuthMethods.domain.UpdateAuthMethodCodeUseCase;
import com.selvevik.ui.navigation.router.AppScreenRouter;
import com.selvevik.ui.navigation.router.AuthRouter;
import com.selvevik.ui.navigation.router.DialogRouter;
import com.selvevik.ui.navigation.router.SettingsRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsPhoneAuthMethodViewModel__Factory implements Factory<SettingsPhoneAuthMethodViewModel> {
  @Override
  public SettingsPhoneAuthMethodViewModel createInstance(Scope scope) {
    // getTargetScope is the identity here, so the scope Toothpick passes in is the one queried for
    // all eleven types.
    Scope targetScope = getTargetScope(scope);
    SendCodeToPhoneUseCase param1 = targetScope.getInstance(SendCodeToPhoneUseCase.class);
    GetOldAuthMethodsUseCase param2 = targetScope.getInstance(GetOldAuthMethodsUseCase.class);
    RemoveAuthMethodUseCase param3 = targetScope.getInstance(RemoveAuthMethodUseCase.class);
    // Both country-code use cases are resolved from the same scope as the feature's use cases, so
    // the shared domain bindings must be installed where this scope can reach them.
    GetCountyCodeByPhoneUseCase param4 = targetScope.getInstance(GetCountyCodeByPhoneUseCase.class);
    GetDefaultCountryCodeUseCase param5 = targetScope.getInstance(GetDefaultCountryCodeUseCase.class);
    SetOldPhoneUseCase param6 = targetScope.getInstance(SetOldPhoneUseCase.class);
    UpdateAuthMethodCodeUseCase param7 = targetScope.getInstance(UpdateAuthMethodCodeUseCase.class);
    AuthRouter param8 = targetScope.getInstance(AuthRouter.class);
    DialogRouter param9 = targetScope.getInstance(DialogRouter.class);
    SettingsRouter param10 = targetScope.getInstance(SettingsRouter.class);
    AppScreenRouter param11 = targetScope.getInstance(AppScreenRouter.class);
    // The eleven arguments must line up with the constructor's parameters; the four routers follow
    // the seven use cases in the order auth, dialog, settings, app screen.
    return new SettingsPhoneAuthMethodViewModel(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * No scope annotation is reported, so the view model is not bound to the scope it was created
   * in.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
