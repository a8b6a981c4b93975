/*
 * Creates CreateAccountWithPredefinedDateUseCase for Toothpick from an AuthRepository and a
 * CompleteLoginToAccountUseCase, both taken from the requesting scope.
 */
package com.selvevik.domain.auth.usecase;

import com.selvevik.domain.auth.AuthRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class CreateAccountWithPredefinedDateUseCase__Factory implements Factory<CreateAccountWithPredefinedDateUseCase> {

  @Override
  public CreateAccountWithPredefinedDateUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AuthRepository authRepository = targetScope.getInstance(AuthRepository.class);
    // The login-completing use case is itself requested from the scope, so its own dependencies
    // must also be resolvable there before this object can be built.
    CompleteLoginToAccountUseCase completeLoginToAccountUseCase = targetScope.getInstance(CompleteLoginToAccountUseCase.class);
		// Arguments are passed positionally to match the constructor, repository first; each call
		// yields a new use case.
		return new CreateAccountWithPredefinedDateUseCase(authRepository, completeLoginToAccountUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every annotation flag returns false, so no scope or singleton behaviour is declared.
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
