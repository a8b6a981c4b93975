/*
 * Builds a TfaVerifyCodeViewModel for Toothpick. Besides five use cases and the exception handler,
 * it needs two plain values, an email String and a TTL Long. These are resolved as named bindings,
 * so the scope must hold both under exactly these qualifier names before the view model is
 * requested. All flags are false, so a new view model is built on each request.
 */
package com.selvevik.featureauthworkspace.presentation.tfa.code.verify;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.auth.usecase.CreateAccountWithTfaUseCase;
import com.selvevik.domain.auth.usecase.CreateRequiredTfaUseCase;
import com.selvevik.domain.auth.usecase.LoginToAccountUseCase;
import com.selvevik.domain.auth.usecase.ResendVerificationCodeForCreateRequiredTfaUseCase;
import com.selvevik.domain.auth.usecase.ResendVerificationCodeToCreateTfaUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class TfaVerifyCodeViewModel__Factory implements Factory<TfaVerifyCodeViewModel> {
  @Override
  public TfaVerifyCodeViewModel createInstance(Scope scope) {
    Scope toothpickParentScope = getTargetScope(scope);
    // Named lookup: the qualifier string must match the binding's name character for character, or
    // the String cannot be resolved from this scope.
    String email = (String)toothpickParentScope.getInstance(java.lang.String.class, "com.selvevik.ui.two.factor.authorization.code.qualifier.TfaEmail");
    // The TTL qualifier sits in a different package from the email qualifier; both strings must be
    // changed together with the bindings that supply them.
    Long ttl = (Long)toothpickParentScope.getInstance(java.lang.Long.class, "com.selvevik.ui.auth.tfa.code.verify.TfaTtl");
    ResendVerificationCodeToCreateTfaUseCase resendCodeUseCase = toothpickParentScope.getInstance(ResendVerificationCodeToCreateTfaUseCase.class);
    ResendVerificationCodeForCreateRequiredTfaUseCase resendVerificationCodeForCreateRequiredTfaUseCase = toothpickParentScope.getInstance(ResendVerificationCodeForCreateRequiredTfaUseCase.class);
    CreateAccountWithTfaUseCase createAccountWithTfaUseCaseImpl = toothpickParentScope.getInstance(CreateAccountWithTfaUseCase.class);
    CreateRequiredTfaUseCase createRequiredTfaUseCase = toothpickParentScope.getInstance(CreateRequiredTfaUseCase.class);
    LoginToAccountUseCase loginToAccountUseCase = toothpickParentScope.getInstance(LoginToAccountUseCase.class);
    ExceptionHandler exceptionHandler = toothpickParentScope.getInstance(ExceptionHandler.class);
    // The email and TTL come first, followed by the two resend use cases, the two create use
    // cases, login and the exception handler, matching the constructor's parameter order.
    return new TfaVerifyCodeViewModel(email, ttl, resendCodeUseCase, resendVerificationCodeForCreateRequiredTfaUseCase, createAccountWithTfaUseCaseImpl, createRequiredTfaUseCase, loginToAccountUseCase, exceptionHandler);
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
   * Returning the given scope means the named values and use cases are looked up from the
   * requesting scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
