/*
 * Builds a TfaCodeForRecoveryViewModel for the Toothpick injector. createInstance resolves six
 * dependencies from the given scope and passes them to the constructor in a fixed order: a
 * qualified e-mail string, a Ttl value, two use cases, the environment and an exception handler.
 * getTargetScope returns its argument, and every annotation flag reports false, so the instance is
 * not tied to any scope.
 */
package com.selvevik.ui.two.factor.authorization.code.recovery;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class TfaCodeForRecoveryViewModel__Factory implements Factory<TfaCodeForRecoveryViewModel> {
  @Override
  public TfaCodeForRecoveryViewModel createInstance(Scope scope) {
    Scope toothpick_scope = getTargetScope(scope);
    // The String is requested under a named qualifier, so only a binding registered under that
    // name satisfies it, not any plain String in the scope.
    java.lang.String tfaEmail = toothpick_scope.getInstance(java.lang.String.class, "com.selvevik.ui.two.factor.authorization.code.qualifier.TfaEmail");
    // Ttl is resolved by type and passed on as bound, with no conversion here.
    com.selvevik.ui.two.factor.authorization.code.model.Ttl expireTimeLeftMillis = toothpick_scope.getInstance(com.selvevik.ui.two.factor.authorization.code.model.Ttl.class);
    com.selvevik.domain.two.factor.authorization.usecase.CheckRecoveryTfaCodeUseCase checkRecoveryTfaCodeUseCase = toothpick_scope.getInstance(com.selvevik.domain.two.factor.authorization.usecase.CheckRecoveryTfaCodeUseCase.class);
    com.selvevik.domain.two.factor.authorization.usecase.ResendCodeToRecoveryEmailUseCase resendRecoveryEmailCodeUseCase = toothpick_scope.getInstance(com.selvevik.domain.two.factor.authorization.usecase.ResendCodeToRecoveryEmailUseCase.class);
    com.selvevik.domain.environment.entity.Environment environment = toothpick_scope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = toothpick_scope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    // The arguments must follow the constructor's parameter order.
    return new TfaCodeForRecoveryViewModel(tfaEmail, expireTimeLeftMillis, checkRecoveryTfaCodeUseCase, resendRecoveryEmailCodeUseCase, environment, exceptionHandler);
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
