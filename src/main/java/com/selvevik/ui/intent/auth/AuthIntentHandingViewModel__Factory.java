/*
 * Toothpick factory that builds an AuthIntentHandingViewModel, resolving its one dependency,
 * GetActiveEnvironmentUseCase, from the scope it is given. Every annotation query returns false,
 * so Toothpick is told of no scope, singleton or releasable binding, and createInstance constructs
 * a new view model on each call.
 */
package com.selvevik.ui.intent.auth;

import com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthIntentHandingViewModel__Factory implements Factory<AuthIntentHandingViewModel> {
  @SuppressWarnings("ALL")
  @Override
  public AuthIntentHandingViewModel createInstance(Scope scope) {
    GetActiveEnvironmentUseCase getActiveEnvironmentUseCase = getTargetScope(scope).getInstance(GetActiveEnvironmentUseCase.class);
    return new AuthIntentHandingViewModel (getActiveEnvironmentUseCase);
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
  public boolean hasProvidesReleasableAnnotation() {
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

  /**
   * Returns the passed scope unchanged, so the dependency resolves from the requesting scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
