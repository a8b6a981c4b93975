/*
 * Builds CreateAccountViewModel for Toothpick by resolving its two dependencies,
 * SubmitAccountUseCase and ExceptionHandler, from the requesting scope and passing them in
 * constructor order. All flags are false, so every injection creates a new view model rather than
 * sharing one.
 */
package com.selvevik.featureauthworkspace.presentation.account.create;

import toothpick.Factory;
import toothpick.Scope;

public final class CreateAccountViewModel__Factory implements Factory<CreateAccountViewModel> {
  @Override
  public CreateAccountViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.auth.usecase.SubmitAccountUseCase submitAccountUseCase = targetScope.getInstance(com.selvevik.domain.auth.usecase.SubmitAccountUseCase.class);
    // Resolved after the use case; both lookups must succeed before the view model is created.
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    return new CreateAccountViewModel(submitAccountUseCase, exceptionHandler);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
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
}
