/*
 * Gives Toothpick a way to build GetCallStatusUseCase: it fetches EnvironmentCallsRepository from
 * the requesting scope and passes it to the constructor. Every annotation query answers false, so
 * the result stays unscoped and is created again on each request.
 */
package com.selvevik.domain.calls.usecase;

import com.selvevik.domain.calls.EnvironmentCallsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetCallStatusUseCase__Factory implements Factory<GetCallStatusUseCase> {
  @Override
  public GetCallStatusUseCase createInstance(Scope scope) {
    // The requesting scope is used directly, so the environment repository binding must be
    // reachable from it.
    Scope targetScope = getTargetScope(scope);
    EnvironmentCallsRepository environmentCallsRepository = targetScope.getInstance(EnvironmentCallsRepository.class);
    GetCallStatusUseCase getCallStatusUseCase = new GetCallStatusUseCase(environmentCallsRepository);
    return getCallStatusUseCase;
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
   * False keeps each created instance private to the injection that asked for it.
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
