/*
 * Creates an EndCallUseCase on demand by fetching the environment calls repository from the
 * injecting scope and handing it to the constructor. With every flag false, the object is unscoped
 * and a new one is made for each injection.
 */
package com.selvevik.domain.calls.usecase;

import com.selvevik.domain.calls.EnvironmentCallsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class EndCallUseCase__Factory implements Factory<EndCallUseCase> {
  @Override
  public EndCallUseCase createInstance(Scope scope) {
    // No scope redirection happens, so the repository must be reachable from the caller's scope or
    // its parents.
    Scope targetScope = getTargetScope(scope);
    EnvironmentCallsRepository environmentCallsRepository = targetScope.getInstance(EnvironmentCallsRepository.class);
    EndCallUseCase endCallUseCase = new EndCallUseCase(environmentCallsRepository);
    return endCallUseCase;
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // Returning false keeps the created instance out of any singleton cache.
    return false;
  }

}
