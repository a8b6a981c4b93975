/*
 * Builds a TfaCodeForResetViewModel for the Toothpick injector. createInstance resolves seven
 * dependencies from the given scope in a fixed order: a qualified e-mail string, a Ttl value,
 * three use cases, the environment and an exception handler. It then passes them to the
 * constructor. getTargetScope returns its argument, so every lookup runs in the caller's scope.
 * All annotation flags report false, so nothing binds the instance to a scope.
 */
package com.selvevik.ui.two.factor.authorization.code.reset;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class TfaCodeForResetViewModel__Factory implements Factory<TfaCodeForResetViewModel> {
  @Override
  public TfaCodeForResetViewModel createInstance(Scope scope) {
    Scope toothpick_scope = getTargetScope(scope);
    // The String is requested under a named qualifier, so it resolves only the binding registered
    // under that name and never an unqualified String.
    java.lang.String tfaEmail = toothpick_scope.getInstance(java.lang.String.class, "com.selvevik.ui.two.factor.authorization.code.qualifier.TfaEmail");
    com.selvevik.ui.two.factor.authorization.code.model.Ttl expireTimeLeftMillis = toothpick_scope.getInstance(com.selvevik.ui.two.factor.authorization.code.model.Ttl.class);
    // The use cases are resolved by class alone, and the instance is taken from whatever the scope
    // chain binds for that type.
    com.selvevik.domain.two.factor.authorization.usecase.DisableTfaViaVerificationCodeUseCase disableTfaViaVerificationCodeUseCase = toothpick_scope.getInstance(com.selvevik.domain.two.factor.authorization.usecase.DisableTfaViaVerificationCodeUseCase.class);
    com.selvevik.domain.two.factor.authorization.usecase.ResendCodeToRecoveryEmailUseCase resendRecoveryEmailCodeUseCase = toothpick_scope.getInstance(com.selvevik.domain.two.factor.authorization.usecase.ResendCodeToRecoveryEmailUseCase.class);
    com.selvevik.domain.account.usecase.DisableAccountTfaUseCase disableAccountTfaUseCase = toothpick_scope.getInstance(com.selvevik.domain.account.usecase.DisableAccountTfaUseCase.class);
    com.selvevik.domain.environment.entity.Environment environment = toothpick_scope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = toothpick_scope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    // The seven arguments must follow the constructor's parameter order; each value is passed
    // exactly as resolved.
    return new TfaCodeForResetViewModel(tfaEmail, expireTimeLeftMillis, disableTfaViaVerificationCodeUseCase, resendRecoveryEmailCodeUseCase, disableAccountTfaUseCase, environment, exceptionHandler);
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
