/*
 * Builds a UserAgreementViewModel for the Toothpick dependency container. createInstance resolves
 * its three collaborators from the scope that getTargetScope returns and passes them to the
 * constructor in that order. All five annotation checks return false, so the container sees no
 * scope, singleton or releasable marking on the class.
 */
package com.selvevik.ui.auth.user.agreement;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.auth.usecase.GetUserAgreementUseCase;
import com.selvevik.domain.server.config.usecase.GetCustomServerUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class UserAgreementViewModel__Factory implements Factory<UserAgreementViewModel> {
  @Override
  public UserAgreementViewModel createInstance(Scope scope) {
    // Lookups run against the caller's own scope, because getTargetScope returns it unchanged, so
    // that scope must be able to supply every dependency below.
    Scope targetScope = getTargetScope(scope);
    GetUserAgreementUseCase getUserAgreementUseCase = targetScope.getInstance(GetUserAgreementUseCase.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    GetCustomServerUseCase getCustomServerUseCase = targetScope.getInstance(GetCustomServerUseCase.class);
    return new UserAgreementViewModel(getUserAgreementUseCase, exceptionHandler, getCustomServerUseCase);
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
}
