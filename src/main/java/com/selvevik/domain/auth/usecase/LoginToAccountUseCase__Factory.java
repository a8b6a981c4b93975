/*
 * Creates LoginToAccountUseCase for Toothpick from an AuthRepository and a
 * CompleteLoginToAccountUseCase, both resolved in the scope that asks for it.
 */
package com.selvevik.domain.auth.usecase;

import com.selvevik.domain.auth.AuthRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class LoginToAccountUseCase__Factory implements Factory<LoginToAccountUseCase> {

  @Override
  public LoginToAccountUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AuthRepository authRepository = targetScope.getInstance(AuthRepository.class);
    // Because the login-completing use case comes through the same scope, the dependencies it
    // requires must also be resolvable there.
    CompleteLoginToAccountUseCase completeLoginToAccountUseCase = targetScope.getInstance(CompleteLoginToAccountUseCase.class);
		// Arguments follow the constructor's order, repository then login use case; each call
		// builds a new instance.
		return new LoginToAccountUseCase(authRepository, completeLoginToAccountUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation flags report false.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
