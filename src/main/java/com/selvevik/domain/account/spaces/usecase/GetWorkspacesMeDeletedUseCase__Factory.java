/*
 * Creates GetWorkspacesMeDeletedUseCase instances for Toothpick, each constructed with an
 * AccountSpacesRepository from the scope that requests it.
 */
package com.selvevik.domain.account.spaces.usecase;

import com.selvevik.domain.account.spaces.AccountSpacesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetWorkspacesMeDeletedUseCase__Factory implements Factory<GetWorkspacesMeDeletedUseCase> {
  @Override
  public GetWorkspacesMeDeletedUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AccountSpacesRepository accountSpacesRepository = targetScope.getInstance(AccountSpacesRepository.class);
    // Each call builds a new object, because no flag turns on singleton or releasable handling.
    return new GetWorkspacesMeDeletedUseCase(accountSpacesRepository);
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
   * The target scope is the given scope itself, so both the lookup above and the instance stay in
   * the caller's scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
