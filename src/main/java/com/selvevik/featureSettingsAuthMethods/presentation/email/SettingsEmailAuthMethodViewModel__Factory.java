/*
 * Supplies Toothpick with a SettingsEmailAuthMethodViewModel built from seven dependencies.
 * createInstance resolves each one from the scope that getTargetScope returns and passes them to
 * the constructor in order: four use cases, then three routers. The five flag methods all return
 * false, so the class is treated as having no scope, singleton or releasable annotations.
 */
package com.selvevik.featureSettingsAuthMethods.presentation.email;

import com.selvevik.featureSettingsAuthMethods.domain.GetOldAuthMethodsUseCase;
import com.selvevik.featureSettingsAuthMethods.domain.RemoveAuthMethodUseCase;
import com.selvevik.featureSettingsAuthMethods.domain.SendCodeToEmailUseCase;
import com.selvevik.featureSettingsAuthMethods.domain.UpdateAuthMethodCodeUseCase;
import com.selvevik.ui.navigation.router.AppScreenRouter;
import com.selvevik.ui.navigation.router.DialogRouter;
import com.selvevik.ui.navigation.router.SettingsRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsEmailAuthMethodViewModel__Factory implements Factory<SettingsEmailAuthMethodViewModel> {
  @Override
  public SettingsEmailAuthMethodViewModel createInstance(Scope scope) {
    // Lookups go to the very scope passed in, because getTargetScope returns its argument
    // unchanged.
    Scope targetScope = getTargetScope(scope);
    SendCodeToEmailUseCase param1 = targetScope.getInstance(SendCodeToEmailUseCase.class);
    GetOldAuthMethodsUseCase param2 = targetScope.getInstance(GetOldAuthMethodsUseCase.class);
    RemoveAuthMethodUseCase param3 = targetScope.getInstance(RemoveAuthMethodUseCase.class);
    UpdateAuthMethodCodeUseCase param4 = targetScope.getInstance(UpdateAuthMethodCodeUseCase.class);
    DialogRouter param5 = targetScope.getInstance(DialogRouter.class);
    AppScreenRouter param6 = targetScope.getInstance(AppScreenRouter.class);
    SettingsRouter param7 = targetScope.getInstance(SettingsRouter.class);
    // Constructor argument order matters; swapping two of the routers would either fail to compile
    // or pass the wrong router if their types matched.
    return new SettingsEmailAuthMethodViewModel(param1, param2, param3, param4, param5, param6, param7);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * With no scope or singleton annotation reported, Toothpick has no cue to keep and reuse one
   * instance.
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
