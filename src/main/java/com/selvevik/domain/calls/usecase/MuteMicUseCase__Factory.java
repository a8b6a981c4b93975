/*
 * Supplies MuteMicUseCase objects built around the CallsRepository resolved from the requesting
 * scope. Every flag method returns false, so Toothpick caches nothing and makes a new use case
 * each time one is injected.
 */
package com.selvevik.domain.calls.usecase;

import com.selvevik.domain.calls.CallsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class MuteMicUseCase__Factory implements Factory<MuteMicUseCase> {
  @Override
  public MuteMicUseCase createInstance(Scope scope) {
    // Dependencies come from the caller's own scope, because no scope annotation redirects
    // resolution.
    Scope targetScope = getTargetScope(scope);
    CallsRepository callsRepository = targetScope.getInstance(CallsRepository.class);
    MuteMicUseCase muteMicUseCase = new MuteMicUseCase(callsRepository);
    return muteMicUseCase;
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

  /**
   * Singleton flag off, so each request gets its own object.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

}
