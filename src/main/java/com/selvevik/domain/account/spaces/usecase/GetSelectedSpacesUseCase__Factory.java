/*
 * Supplies Toothpick with new GetSelectedSpacesUseCase objects, each built around an
 * AccountSpacesRepository taken from the scope that asked for it.
 */
package com.selvevik.domain.account.spaces.usecase;

import com.selvevik.domain.account.spaces.AccountSpacesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetSelectedSpacesUseCase__Factory implements Factory<GetSelectedSpacesUseCase> {
  @Override
  public GetSelectedSpacesUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The repository is looked up when each use case is created, so the use case sees the binding
    // of the scope that injects it.
    AccountSpacesRepository accountSpacesRepository = targetScope.getInstance(AccountSpacesRepository.class);
    return new GetSelectedSpacesUseCase(accountSpacesRepository);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  /**
   * With no scope annotation, Toothpick may create this use case in any scope, and getTargetScope
   * below returns the given scope unchanged.
   */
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
