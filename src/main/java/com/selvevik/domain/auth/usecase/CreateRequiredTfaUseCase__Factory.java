/*
 * Makes CreateRequiredTfaUseCase objects for Toothpick, resolving an AuthRepository from the
 * calling scope and constructing a new use case on each call.
 */
package com.selvevik.domain.auth.usecase;

import com.selvevik.domain.auth.AuthRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class CreateRequiredTfaUseCase__Factory implements Factory<CreateRequiredTfaUseCase> {

  @Override
  public CreateRequiredTfaUseCase createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so the repository lookup happens in the
    // requesting scope.
    Scope targetScope = getTargetScope(scope);
    AuthRepository authRepository = targetScope.getInstance(AuthRepository.class);
		return new CreateRequiredTfaUseCase(authRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With all five flags false, no scope, singleton or releasable annotation is reported to
   * Toothpick.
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
