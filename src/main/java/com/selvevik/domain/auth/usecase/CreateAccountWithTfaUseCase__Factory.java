/*
 * Supplies Toothpick with CreateAccountWithTfaUseCase instances, each built from an AuthRepository
 * and a CompleteLoginToAccountUseCase resolved in the requesting scope.
 */
package com.selvevik.domain.auth.usecase;

import com.selvevik.domain.auth.AuthRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class CreateAccountWithTfaUseCase__Factory implements Factory<CreateAccountWithTfaUseCase> {

  @Override
  public CreateAccountWithTfaUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AuthRepository authRepository = targetScope.getInstance(AuthRepository.class);
    // CompleteLoginToAccountUseCase is fetched through the same scope, so everything it needs must
    // also be resolvable there.
    CompleteLoginToAccountUseCase completeLoginToAccountUseCase = targetScope.getInstance(CompleteLoginToAccountUseCase.class);
		// The repository is passed first and the login use case second, matching the constructor's
		// parameter order.
		return new CreateAccountWithTfaUseCase(authRepository, completeLoginToAccountUseCase);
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
