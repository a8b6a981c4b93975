/*
 * Builds a SettingsAuthMethodCodeViewModel for the Toothpick injector. createInstance pulls the
 * five constructor dependencies from the scope chosen by getTargetScope and passes them straight
 * to the constructor. The boolean methods tell Toothpick that the class carries no scope,
 * singleton or releasable annotations.
 */
package com.selvevik.featureSettingsAuthMethods.presentation.code;

import com.selvevik.featureSettingsAuthMethods.domain.GetAuthMethodCodeUseCase;
import com.selvevik.featureSettingsAuthMethods.domain.ResendCodeUseCase;
import com.selvevik.featureSettingsAuthMethods.domain.VerifyCodeUseCase;
import com.selvevik.ui.navigation.router.AppScreenRouter;
import com.selvevik.ui.navigation.router.DialogRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsAuthMethodCodeViewModel__Factory implements Factory<SettingsAuthMethodCodeViewModel> {
  @Override
  public SettingsAuthMethodCodeViewModel createInstance(Scope scope) {
    // getTargetScope hands back the scope it was given, so every dependency below is resolved in
    // the caller's scope.
    Scope targetScope = getTargetScope(scope);
    ResendCodeUseCase param1 = targetScope.getInstance(ResendCodeUseCase.class);
    VerifyCodeUseCase param2 = targetScope.getInstance(VerifyCodeUseCase.class);
    GetAuthMethodCodeUseCase param3 = targetScope.getInstance(GetAuthMethodCodeUseCase.class);
    DialogRouter param4 = targetScope.getInstance(DialogRouter.class);
    AppScreenRouter param5 = targetScope.getInstance(AppScreenRouter.class);
    // Arguments must stay in the constructor's parameter order: three use cases first, then the
    // dialog and app-screen routers.
    return new SettingsAuthMethodCodeViewModel(param1, param2, param3, param4, param5);
  }

  /**
   * Returning false here and in the next four methods reports no annotations, so Toothpick does
   * not tie the created view model to any scope.
   */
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
