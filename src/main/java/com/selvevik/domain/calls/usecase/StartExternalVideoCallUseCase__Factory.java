/*
 * Lets Toothpick build StartExternalVideoCallUseCase by pulling EnvironmentCallsRepository out of
 * the current scope and handing it to the constructor. Every flag method returns false, so the
 * binding stays unscoped and no instance survives between requests.
 */
package com.selvevik.domain.calls.usecase;

import com.selvevik.domain.calls.EnvironmentCallsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class StartExternalVideoCallUseCase__Factory implements Factory<StartExternalVideoCallUseCase> {
  @Override
  public StartExternalVideoCallUseCase createInstance(Scope scope) {
    // The scope passes through unchanged, so resolution starts in the scope that requested
    // injection.
    Scope targetScope = getTargetScope(scope);
    EnvironmentCallsRepository environmentCallsRepository = targetScope.getInstance(EnvironmentCallsRepository.class);
    StartExternalVideoCallUseCase startExternalVideoCallUseCase = new StartExternalVideoCallUseCase(environmentCallsRepository);
    return startExternalVideoCallUseCase;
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
   * Singleton flag false means every injection point receives a distinct object.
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
