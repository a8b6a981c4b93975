/*
 * Builds a TfaCreatePasswordViewModel for Toothpick. It resolves an account-creation use case, a
 * DialogRouter and the exception handler from the given scope and passes them to the constructor.
 * All flags are false, so no instance is cached and every request creates a new one.
 */
package com.selvevik.featureauthworkspace.presentation.tfa.password.create;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.auth.usecase.CreateAccountWithPredefinedDateUseCase;
import com.selvevik.ui.navigation.router.DialogRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class TfaCreatePasswordViewModel__Factory implements Factory<TfaCreatePasswordViewModel> {
  @Override
  public TfaCreatePasswordViewModel createInstance(Scope scope) {
    Scope toothpickParentScope = getTargetScope(scope);
    CreateAccountWithPredefinedDateUseCase createAccountWithPredefinedDateUseCase = toothpickParentScope.getInstance(CreateAccountWithPredefinedDateUseCase.class);
    // The router is resolved from the same scope as the use case, so that scope or one it inherits
    // from must provide a DialogRouter binding.
    DialogRouter dialogRouter = toothpickParentScope.getInstance(DialogRouter.class);
    ExceptionHandler exceptionHandler = toothpickParentScope.getInstance(ExceptionHandler.class);
    return new TfaCreatePasswordViewModel(createAccountWithPredefinedDateUseCase, dialogRouter, exceptionHandler);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * None of these flags is set, so the result is not held as a singleton.
   */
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
