/*
 * Builds CompleteLoginToAccountUseCase for Toothpick from two dependencies resolved in the
 * requesting scope: an AuthRepository and a SetActiveEnvironmentUseCase.
 */
package com.selvevik.domain.auth.usecase;

import com.selvevik.domain.auth.AuthRepository;
import com.selvevik.domain.environment.usecase.SetActiveEnvironmentUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class CompleteLoginToAccountUseCase__Factory implements Factory<CompleteLoginToAccountUseCase> {

  @Override
  public CompleteLoginToAccountUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both lookups use the same target scope, so the repository and the environment use case must
    // both be resolvable from the scope that asked for this object.
    AuthRepository authRepository = targetScope.getInstance(AuthRepository.class);
    SetActiveEnvironmentUseCase setActiveEnvironmentUseCase = targetScope.getInstance(SetActiveEnvironmentUseCase.class);
		// The arguments are passed in constructor order, repository first and environment use case
		// second; a new instance is made on every call.
		return new CompleteLoginToAccountUseCase(authRepository, setActiveEnvironmentUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags are false, so no scope, singleton or releasable annotation is declared.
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
