/*
 * Builds SettingsViewModel for the Toothpick dependency injector. createInstance resolves eight
 * dependencies from the scope it is given and passes them to the constructor in the constructor's
 * parameter order. getTargetScope returns that same scope, so every dependency is looked up in the
 * caller's scope and in no other. The five annotation queries all answer false, so the factory
 * reports no scope, singleton or releasable annotation for the class or for its provider.
 */
package com.selvevik.ui.settings;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.account.usecase.GetAccountOnceUseCase;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase;
import com.selvevik.domain.secure.pin.code.usecase.IsPinCodeInstalledUseCase;
import com.selvevik.domain.server.config.usecase.GetCustomServerNameUseCase;
import com.selvevik.domain.server.config.usecase.GetCustomServerUseCase;
import com.selvevik.ui.navigation.router.AppScreenRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsViewModel__Factory implements Factory<SettingsViewModel> {
  @Override
  public SettingsViewModel createInstance(Scope scope) {
    // Goes through getTargetScope instead of using scope directly, so a change to that method
    // changes where every dependency below is looked up.
    Scope targetScope = getTargetScope(scope);
    Environment environment = targetScope.getInstance(Environment.class);
    GetAccountOnceUseCase getAccountOnceUseCase = targetScope.getInstance(GetAccountOnceUseCase.class);
    IsPinCodeInstalledUseCase isPinCodeInstalledUseCase = targetScope.getInstance(IsPinCodeInstalledUseCase.class);
    AppScreenRouter appScreenRouter = targetScope.getInstance(AppScreenRouter.class);
    GetCustomServerUseCase getCustomServerUseCase = targetScope.getInstance(GetCustomServerUseCase.class);
    GetCustomServerNameUseCase getCustomServerNameUseCase = targetScope.getInstance(GetCustomServerNameUseCase.class);
    GetFeatureEnabledUseCase getFeatureEnabledUseCase = targetScope.getInstance(GetFeatureEnabledUseCase.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    // Arguments must stay in the constructor's parameter order. All eight types are distinct, so
    // swapping two arguments would fail to compile rather than silently pass the wrong object.
    return new SettingsViewModel(environment, getAccountOnceUseCase, isPinCodeInstalledUseCase, appScreenRouter, getCustomServerUseCase, getCustomServerNameUseCase, getFeatureEnabledUseCase, exceptionHandler);
  }

  @Override
  public boolean hasReleasableAnnotation() {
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
