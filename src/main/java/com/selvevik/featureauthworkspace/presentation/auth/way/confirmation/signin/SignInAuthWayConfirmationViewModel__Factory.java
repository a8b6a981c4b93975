/*
 * Supplies Toothpick with a SignInAuthWayConfirmationViewModel. It resolves the same four
 * dependencies as the invite confirmation factory: resend, verify, login and the exception
 * handler. These come from the requesting scope and are passed straight to the constructor.
 * Because all the annotation flags are false, instances are neither scoped nor singletons, and
 * each request yields a fresh view model.
 */
package com.selvevik.featureauthworkspace.presentation.auth.way.confirmation.signin;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.auth.usecase.LoginToAccountUseCase;
import com.selvevik.domain.auth.usecase.ResendCodeUseCase;
import com.selvevik.domain.auth.usecase.VerifyCodeUseCase;

import toothpick.Factory;
import toothpick.Scope;

/**
 * The suppression only silences a naming inspection about the double-underscore class name and has
 * no runtime effect.
 */
@SuppressWarnings("ClassNamingConvention")
public final class SignInAuthWayConfirmationViewModel__Factory implements Factory<SignInAuthWayConfirmationViewModel> {
  @Override
  public SignInAuthWayConfirmationViewModel createInstance(Scope scope) {
    // Lookups run against the scope passed in, because getTargetScope hands it back as is.
    Scope toothpickParentScope = getTargetScope(scope);
    ResendCodeUseCase resendCodeUseCase = toothpickParentScope.getInstance(ResendCodeUseCase.class);
    VerifyCodeUseCase verifyCodeUseCase = toothpickParentScope.getInstance(VerifyCodeUseCase.class);
    LoginToAccountUseCase loginToAccountUseCase = toothpickParentScope.getInstance(LoginToAccountUseCase.class);
    ExceptionHandler exceptionHandler = toothpickParentScope.getInstance(ExceptionHandler.class);
    // Dependencies are passed in the declared parameter order; a failed lookup above aborts
    // construction before this line.
    return new SignInAuthWayConfirmationViewModel(resendCodeUseCase, verifyCodeUseCase, loginToAccountUseCase, exceptionHandler);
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
