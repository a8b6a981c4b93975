/*
 * Creates RejectCallUseCase for the Toothpick injector by taking EnvironmentCallsRepository from
 * the injecting scope and passing it to the constructor. All annotation checks answer false, so
 * the instance is unscoped and rebuilt on every request.
 */
package com.selvevik.domain.calls.usecase;

import com.selvevik.domain.calls.EnvironmentCallsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class RejectCallUseCase__Factory implements Factory<RejectCallUseCase> {
  @Override
  public RejectCallUseCase createInstance(Scope scope) {
    // The scope is not redirected, so the repository must be bound in this scope or one of its
    // parents.
    Scope targetScope = getTargetScope(scope);
    EnvironmentCallsRepository environmentCallsRepository = targetScope.getInstance(EnvironmentCallsRepository.class);
    RejectCallUseCase rejectCallUseCase = new RejectCallUseCase(environmentCallsRepository);
    return rejectCallUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * No provider singleton applies, so repeated injections each run this factory again.
   */
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

}
