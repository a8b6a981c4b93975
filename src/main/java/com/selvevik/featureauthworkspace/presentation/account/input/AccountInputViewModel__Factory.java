/*
 * Builds AccountInputViewModel for Toothpick from six dependencies, each resolved through the
 * requesting scope and passed in the order the constructor declares. If any lookup throws, the
 * view model is not built. All flag methods return false, so Toothpick makes a fresh view model on
 * every injection.
 */
package com.selvevik.featureauthworkspace.presentation.account.input;

import toothpick.Factory;
import toothpick.Scope;

public final class AccountInputViewModel__Factory implements Factory<AccountInputViewModel> {
  @Override
  public AccountInputViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.select.country.usecase.GetSelectedCountryCodeUseCase getSelectedCountryCodeUseCase = targetScope.getInstance(com.selvevik.domain.select.country.usecase.GetSelectedCountryCodeUseCase.class);
    com.selvevik.domain.auth.usecase.StartAuthProcessUseCase startAuthProcess = targetScope.getInstance(com.selvevik.domain.auth.usecase.StartAuthProcessUseCase.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    // The three server-config use cases are resolved separately from the same scope chain, so each
    // can be bound or overridden on its own.
    com.selvevik.domain.server.config.usecase.GetCustomServerUseCase getCustomServerUseCase = targetScope.getInstance(com.selvevik.domain.server.config.usecase.GetCustomServerUseCase.class);
    com.selvevik.domain.server.config.usecase.GetCustomServerNameUseCase getCustomServerNameUseCase = targetScope.getInstance(com.selvevik.domain.server.config.usecase.GetCustomServerNameUseCase.class);
    com.selvevik.domain.server.config.usecase.ResetCustomServerUseCase resetCustomServerUseCase = targetScope.getInstance(com.selvevik.domain.server.config.usecase.ResetCustomServerUseCase.class);
    // The six arguments follow the constructor's declared order; each has a distinct type, so a
    // swap would fail to compile rather than hand a dependency to the wrong parameter.
    return new AccountInputViewModel(getSelectedCountryCodeUseCase, startAuthProcess, exceptionHandler, getCustomServerUseCase, getCustomServerNameUseCase, resetCustomServerUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
}
