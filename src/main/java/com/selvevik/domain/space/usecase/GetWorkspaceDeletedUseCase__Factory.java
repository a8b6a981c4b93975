/*
 * Supplies Toothpick with GetWorkspaceDeletedUseCase instances, each built around the
 * SpaceRepository that the current scope resolves. The repository is the use case's only
 * dependency and is passed in through its constructor.
 */
package com.selvevik.domain.space.usecase;

import com.selvevik.domain.space.SpaceRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetWorkspaceDeletedUseCase__Factory implements Factory<GetWorkspaceDeletedUseCase> {
  @Override
  public GetWorkspaceDeletedUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SpaceRepository repository = targetScope.getInstance(SpaceRepository.class);
    return new GetWorkspaceDeletedUseCase(repository);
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  /**
   * Returning the scope unchanged means the repository is looked up in the scope where injection
   * was requested, not in a fixed scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
