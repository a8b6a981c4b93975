/*
 * Builds TfaVerifyPasswordViewModel for the Toothpick injector: createInstance pulls the password
 * verification, login, TFA recovery code and exception handler dependencies from the scope and
 * passes them to the constructor. Every flag method returns false, so the injector sees no scope,
 * singleton or releasable annotation, and each createInstance call constructs a new view model.
 */
package com.selvevik.featureauthworkspace.presentation.tfa.password.verify;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.auth.usecase.LoginToAccountUseCase;
import com.selvevik.domain.auth.usecase.SendVerificationCodeForTfaRecoveryUseCase;
import com.selvevik.domain.auth.usecase.VerifyPasswordUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class TfaVerifyPasswordViewModel__Factory implements Factory<TfaVerifyPasswordViewModel> {
  @Override
  public TfaVerifyPasswordViewModel createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so every dependency below is resolved from
    // the scope the injector passed in.
    Scope targetScope = getTargetScope(scope);
    VerifyPasswordUseCase verifyPasswordUseCase = targetScope.getInstance(VerifyPasswordUseCase.class);
    LoginToAccountUseCase loginToAccountUseCase = targetScope.getInstance(LoginToAccountUseCase.class);
    SendVerificationCodeForTfaRecoveryUseCase sendVerificationCodeForTfaRecoveryUseCase = targetScope.getInstance(SendVerificationCodeForTfaRecoveryUseCase.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    // Arguments follow the constructor's parameter order. A new view model dependency must be
    // fetched above and passed in the matching position.
    return new TfaVerifyPasswordViewModel(verifyPasswordUseCase, loginToAccountUseCase, sendVerificationCodeForTfaRecoveryUseCase, exceptionHandler);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
}
