/*
 * Creates a SettingsAuthMethodsViewModel for Toothpick from the loading use case, three use cases
 * that set stored values, and the settings router. Each dependency is fetched from the scope that
 * getTargetScope returns, which is the scope passed in. All five annotation flags return false, so
 * no scoping or singleton handling is requested.
 */
package com.selvevik.featureSettingsAuthMethods.presentation.list;

import com.selvevik.featureSettingsAuthMethods.domain.LoadAuthMethodsUseCase;
import com.selvevik.featureSettingsAuthMethods.domain.SetOldAuthMethodsUseCase;
import com.selvevik.featureSettingsAuthMethods.domain.SetOldEmailUseCase;
import com.selvevik.featureSettingsAuthMethods.domain.SetOldPhoneUseCase;
import com.selvevik.ui.navigation.router.SettingsRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsAuthMethodsViewModel__Factory implements Factory<SettingsAuthMethodsViewModel> {
  @Override
  public SettingsAuthMethodsViewModel createInstance(Scope scope) {
    // Resolving against the passed scope means the bindings for all five types must be reachable
    // from it, or getInstance fails.
    Scope targetScope = getTargetScope(scope);
    LoadAuthMethodsUseCase param1 = targetScope.getInstance(LoadAuthMethodsUseCase.class);
    SetOldAuthMethodsUseCase param2 = targetScope.getInstance(SetOldAuthMethodsUseCase.class);
    SetOldEmailUseCase param3 = targetScope.getInstance(SetOldEmailUseCase.class);
    SetOldPhoneUseCase param4 = targetScope.getInstance(SetOldPhoneUseCase.class);
    SettingsRouter param5 = targetScope.getInstance(SettingsRouter.class);
    // Parameter order mirrors the constructor: the four use cases, then the router last.
    return new SettingsAuthMethodsViewModel(param1, param2, param3, param4, param5);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * False here and in the sibling flag methods marks the view model as unscoped for Toothpick.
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
