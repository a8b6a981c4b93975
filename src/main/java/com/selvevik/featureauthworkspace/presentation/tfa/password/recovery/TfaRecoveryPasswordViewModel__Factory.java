/*
 * Creates a TfaRecoveryPasswordViewModel for Toothpick. It resolves a TFA code recovery use case,
 * the login use case and the exception handler from the requesting scope and passes them to the
 * constructor. The annotation flags are all false, so Toothpick builds a new view model on each
 * request.
 */
package com.selvevik.featureauthworkspace.presentation.tfa.password.recovery;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.auth.usecase.LoginToAccountUseCase;
import com.selvevik.domain.auth.usecase.RecoverTfaCodeUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class TfaRecoveryPasswordViewModel__Factory implements Factory<TfaRecoveryPasswordViewModel> {
  @Override
  public TfaRecoveryPasswordViewModel createInstance(Scope scope) {
    Scope toothpickParentScope = getTargetScope(scope);
    RecoverTfaCodeUseCase recoverTfaCodeUseCase = toothpickParentScope.getInstance(RecoverTfaCodeUseCase.class);
    // The login use case is the same type the confirmation and verify-code factories resolve, so
    // all of them draw on the one binding visible from the scope.
    LoginToAccountUseCase loginToAccountUseCase = toothpickParentScope.getInstance(LoginToAccountUseCase.class);
    ExceptionHandler exceptionHandler = toothpickParentScope.getInstance(ExceptionHandler.class);
    return new TfaRecoveryPasswordViewModel(recoverTfaCodeUseCase, loginToAccountUseCase, exceptionHandler);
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

  /**
   * The passed scope is returned unchanged, so resolution starts where the request was made.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
