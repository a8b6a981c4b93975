/*
 * Builds SettingsLangViewModel for the Toothpick injector by resolving its four dependencies from
 * the scope it is given and passing them to the constructor in that order.
 */
package com.selvevik.ui.settings.lang;

import com.selvevik.common.AppInfo;
import com.selvevik.common.configuration.AppConfig;
import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.setting.session.usecase.ChangeLanguageUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsLangViewModel__Factory implements Factory<SettingsLangViewModel> {

  @Override
  public SettingsLangViewModel createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so the dependencies come from the same scope
    // the caller passed in.
    scope = getTargetScope(scope);
    AppInfo appInfo = scope.getInstance(AppInfo.class);
    AppConfig appConfig = scope.getInstance(AppConfig.class);
    ExceptionHandler exceptionHandler = scope.getInstance(ExceptionHandler.class);
    ChangeLanguageUseCase changeLanguageUseCase = scope.getInstance(ChangeLanguageUseCase.class);
    return new SettingsLangViewModel(appInfo, appConfig, exceptionHandler, changeLanguageUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scopeInstance) {
    return scopeInstance;
  }

  /**
   * Every annotation flag is false, so the factory reports no scope, singleton or releasable
   * marking, and each createInstance call builds a new view model.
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
