/*
 * Creates CreateAccountByInviteViewModel for Toothpick from three dependencies resolved through
 * the requesting scope: SubmitAccountUseCase, DialogRouter and ExceptionHandler. They are passed
 * in the order the constructor declares, and with every flag false a new view model is made for
 * each injection.
 */
package com.selvevik.featureauthworkspace.presentation.account.create.invite;

import toothpick.Factory;
import toothpick.Scope;

public final class CreateAccountByInviteViewModel__Factory implements Factory<CreateAccountByInviteViewModel> {
  @Override
  public CreateAccountByInviteViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.auth.usecase.SubmitAccountUseCase submitAccountUseCase = targetScope.getInstance(com.selvevik.domain.auth.usecase.SubmitAccountUseCase.class);
    // DialogRouter is the dependency that sets this factory apart from CreateAccountViewModel's,
    // which needs only the use case and the exception handler.
    com.selvevik.ui.navigation.router.DialogRouter dialogRouter = targetScope.getInstance(com.selvevik.ui.navigation.router.DialogRouter.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    return new CreateAccountByInviteViewModel(submitAccountUseCase, dialogRouter, exceptionHandler);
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
