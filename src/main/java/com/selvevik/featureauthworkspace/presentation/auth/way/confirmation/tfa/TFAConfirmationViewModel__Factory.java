/*
 * Creates a TFAConfirmationViewModel for Toothpick. It resolves a TFA-recovery code checker, a
 * TFA-recovery code resender and the exception handler from the given scope and passes them to the
 * constructor. The flags all report no scope, singleton or releasable annotation, so nothing is
 * cached and each request gets a new instance.
 */
package com.selvevik.featureauthworkspace.presentation.auth.way.confirmation.tfa;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.auth.usecase.CheckTfaRecoveryVerificationCodeUseCase;
import com.selvevik.domain.auth.usecase.ResendVerificationCodeForTfaRecoveryUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class TFAConfirmationViewModel__Factory implements Factory<TFAConfirmationViewModel> {
  @Override
  public TFAConfirmationViewModel createInstance(Scope scope) {
    Scope toothpickParentScope = getTargetScope(scope);
    CheckTfaRecoveryVerificationCodeUseCase checkTfaRecoveryUseCaseImpl = toothpickParentScope.getInstance(CheckTfaRecoveryVerificationCodeUseCase.class);
    ResendVerificationCodeForTfaRecoveryUseCase resendCodeUseCase = toothpickParentScope.getInstance(ResendVerificationCodeForTfaRecoveryUseCase.class);
    ExceptionHandler exceptionHandler = toothpickParentScope.getInstance(ExceptionHandler.class);
    // The checker and resender fill the first two parameters in that order; their types differ, so
    // a swap would not compile.
    return new TFAConfirmationViewModel(checkTfaRecoveryUseCaseImpl, resendCodeUseCase, exceptionHandler);
  }

  /**
   * This flag and the four below it all return false, which leaves lifetime decisions to whoever
   * binds or requests the view model.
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
