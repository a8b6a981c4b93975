/*
 * Produces CheckTfaRecoveryVerificationCodeUseCase objects for Toothpick by resolving an
 * AuthRepository from the calling scope and passing it to the constructor.
 */
package com.selvevik.domain.auth.usecase;

import com.selvevik.domain.auth.AuthRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class CheckTfaRecoveryVerificationCodeUseCase__Factory implements Factory<CheckTfaRecoveryVerificationCodeUseCase> {

  @Override
  public CheckTfaRecoveryVerificationCodeUseCase createInstance(Scope scope) {
    // The target scope is the incoming scope, so AuthRepository must be obtainable from whichever
    // scope requests this use case.
    Scope targetScope = getTargetScope(scope);
    AuthRepository authRepository = targetScope.getInstance(AuthRepository.class);
		return new CheckTfaRecoveryVerificationCodeUseCase(authRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Each of the five annotation checks answers false, so the class declares no scope, singleton or
   * releasable annotation.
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
