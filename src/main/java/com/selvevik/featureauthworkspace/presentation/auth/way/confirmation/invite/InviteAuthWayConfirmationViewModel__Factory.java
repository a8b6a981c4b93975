/*
 * Builds an InviteAuthWayConfirmationViewModel for Toothpick. createInstance resolves the resend,
 * verify and login use cases and the exception handler from the scope it is given, then hands them
 * to the constructor. Every annotation flag returns false, so Toothpick keeps no cached instance
 * and builds a new view model on each request.
 */
package com.selvevik.featureauthworkspace.presentation.auth.way.confirmation.invite;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.auth.usecase.LoginToAccountUseCase;
import com.selvevik.domain.auth.usecase.ResendCodeUseCase;
import com.selvevik.domain.auth.usecase.VerifyCodeUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class InviteAuthWayConfirmationViewModel__Factory implements Factory<InviteAuthWayConfirmationViewModel> {
  @Override
  public InviteAuthWayConfirmationViewModel createInstance(Scope scope) {
    // getTargetScope returns the passed scope unchanged, so every lookup below starts in the
    // requesting scope rather than in a parent or root scope.
    Scope toothpickParentScope = getTargetScope(scope);
    ResendCodeUseCase resendCodeUseCase = toothpickParentScope.getInstance(ResendCodeUseCase.class);
    VerifyCodeUseCase verifyCodeUseCase = toothpickParentScope.getInstance(VerifyCodeUseCase.class);
    LoginToAccountUseCase loginToAccountUseCase = toothpickParentScope.getInstance(LoginToAccountUseCase.class);
    ExceptionHandler exceptionHandler = toothpickParentScope.getInstance(ExceptionHandler.class);
    // Arguments follow the constructor's parameter order; if any lookup above fails, its exception
    // propagates and no view model is built.
    return new InviteAuthWayConfirmationViewModel(resendCodeUseCase, verifyCodeUseCase, loginToAccountUseCase, exceptionHandler);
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
