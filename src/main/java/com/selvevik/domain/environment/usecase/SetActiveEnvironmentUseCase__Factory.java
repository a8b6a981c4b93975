/*
 * Creates a SetActiveEnvironmentUseCase for Toothpick around the EnvironmentRepository resolved in
 * the requesting scope.
 */
package com.selvevik.domain.environment.usecase;

import com.selvevik.domain.environment.EnvironmentRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class SetActiveEnvironmentUseCase__Factory implements Factory<SetActiveEnvironmentUseCase> {
  @Override
  public SetActiveEnvironmentUseCase createInstance(Scope scope) {
    // The target scope is the one passed in. If the requesting scope has no EnvironmentRepository
    // binding, Toothpick looks in its parents.
    Scope targetScope = getTargetScope(scope);
    EnvironmentRepository repository = targetScope.getInstance(EnvironmentRepository.class);
    return new SetActiveEnvironmentUseCase(repository);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * No caching flag is set, so each request builds a fresh use case.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
