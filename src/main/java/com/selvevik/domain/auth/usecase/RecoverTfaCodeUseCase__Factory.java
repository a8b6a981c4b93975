/*
 * Supplies Toothpick with RecoverTfaCodeUseCase objects, each constructed around an AuthRepository
 * resolved from the requesting scope.
 */
package com.selvevik.domain.auth.usecase;

import com.selvevik.domain.auth.AuthRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class RecoverTfaCodeUseCase__Factory implements Factory<RecoverTfaCodeUseCase> {

  @Override
  public RecoverTfaCodeUseCase createInstance(Scope scope) {
    // getTargetScope returns the scope as given, so AuthRepository is looked up where the request
    // originated.
    Scope targetScope = getTargetScope(scope);
    AuthRepository authRepository = targetScope.getInstance(AuthRepository.class);
		return new RecoverTfaCodeUseCase(authRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation flags answer false, so no scope or singleton behaviour is declared.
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
