/*
 * Builds a NewPhoneAuthWayViewModel for Toothpick. It pulls the Environment,
 * GetSelectedCountryCodeUseCase, AddAuthWayUseCase and ExceptionHandler from the scope it is given
 * and passes them to the constructor in that order. getTargetScope returns its argument and every
 * annotation flag is false, so nothing is cached and each request yields a fresh view model.
 */
package com.selvevik.featureauthworkspace.presentation.auth.way.add.phone;

import toothpick.Factory;
import toothpick.Scope;

public final class NewPhoneAuthWayViewModel__Factory implements Factory<NewPhoneAuthWayViewModel> {
  @Override
  public NewPhoneAuthWayViewModel createInstance(Scope scope) {
    // Every dependency is fetched before the constructor runs, so a lookup that throws leaves
    // nothing partly built.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.domain.select.country.usecase.GetSelectedCountryCodeUseCase getSelectedCountryCodeUseCase = targetScope.getInstance(com.selvevik.domain.select.country.usecase.GetSelectedCountryCodeUseCase.class);
    com.selvevik.domain.auth.ways.usecase.AddAuthWayUseCase addAuthWayUseCase = targetScope.getInstance(com.selvevik.domain.auth.ways.usecase.AddAuthWayUseCase.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    // Argument order must follow the constructor's. The four types differ, so a mismatch shows up
    // as a compile error.
    return new NewPhoneAuthWayViewModel(environment, getSelectedCountryCodeUseCase, addAuthWayUseCase, exceptionHandler);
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
