/*
 * Builds a NewAuthWayConfirmationViewModel for Toothpick from the VerifyConfirmationCodeUseCase,
 * ResendCodeUseCase and ExceptionHandler found in the requesting scope. The scope is used
 * unchanged and every annotation query answers false, so Toothpick keeps no instance and each
 * request gets a new view model.
 */
package com.selvevik.featureauthworkspace.presentation.auth.way.confirmation.add;

import toothpick.Factory;
import toothpick.Scope;

public final class NewAuthWayConfirmationViewModel__Factory implements Factory<NewAuthWayConfirmationViewModel> {
  @Override
  public NewAuthWayConfirmationViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.auth.ways.usecase.VerifyConfirmationCodeUseCase verifyConfirmationCodeUseCase = targetScope.getInstance(com.selvevik.domain.auth.ways.usecase.VerifyConfirmationCodeUseCase.class);
    com.selvevik.domain.auth.usecase.ResendCodeUseCase resendCode = targetScope.getInstance(com.selvevik.domain.auth.usecase.ResendCodeUseCase.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    // Arguments are positional, in constructor order. The local resendCode holds a
    // ResendCodeUseCase instance, not a code value.
    return new NewAuthWayConfirmationViewModel(verifyConfirmationCodeUseCase, resendCode, exceptionHandler);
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
