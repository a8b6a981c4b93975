/*
 * Builds a TfaCheckPasswordViewModel for the Toothpick injector. createInstance resolves six
 * dependencies from the given scope and passes them to the constructor in a fixed order.
 * getTargetScope returns the scope it receives, so every lookup runs against the caller's scope.
 * The annotation flags all report false, so nothing marks the created instance as scoped,
 * singleton or releasable.
 */
package com.selvevik.ui.two.factor.authorization.check;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class TfaCheckPasswordViewModel__Factory implements Factory<TfaCheckPasswordViewModel> {
  @Override
  public TfaCheckPasswordViewModel createInstance(Scope scope) {
    // Going through getTargetScope keeps the choice of lookup scope in one method; here it is the
    // incoming scope unchanged.
    Scope toothpick_scope = getTargetScope(scope);
    // Each dependency is resolved by its class alone, with no qualifier name.
    com.selvevik.domain.two.factor.authorization.usecase.SendCodeToRecoveryEmailUseCase sendRecoveryEmailUseCase = toothpick_scope.getInstance(com.selvevik.domain.two.factor.authorization.usecase.SendCodeToRecoveryEmailUseCase.class);
    com.selvevik.domain.two.factor.authorization.usecase.CheckTfaCodeUseCase checkTfaCodeUseCase = toothpick_scope.getInstance(com.selvevik.domain.two.factor.authorization.usecase.CheckTfaCodeUseCase.class);
    com.selvevik.domain.two.factor.authorization.usecase.DisableTfaViaTfaCodeUseCase disableTfaViaTfaCodeUseCase = toothpick_scope.getInstance(com.selvevik.domain.two.factor.authorization.usecase.DisableTfaViaTfaCodeUseCase.class);
    com.selvevik.domain.account.usecase.DisableAccountTfaUseCase disableAccountTfaUseCase = toothpick_scope.getInstance(com.selvevik.domain.account.usecase.DisableAccountTfaUseCase.class);
    com.selvevik.domain.environment.entity.Environment environment = toothpick_scope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = toothpick_scope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    // The arguments must follow the constructor's parameter order; each resolved value is passed
    // on unchanged.
    return new TfaCheckPasswordViewModel(sendRecoveryEmailUseCase, checkTfaCodeUseCase, disableTfaViaTfaCodeUseCase, disableAccountTfaUseCase, environment, exceptionHandler);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // No redirection to another scope, so the view model lives in whatever scope asked for it.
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
