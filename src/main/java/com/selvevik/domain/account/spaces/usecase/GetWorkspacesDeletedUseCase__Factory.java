/*
 * Builds GetWorkspacesDeletedUseCase for Toothpick by asking the target scope for an
 * AccountSpacesRepository and passing it to the new use case.
 */
package com.selvevik.domain.account.spaces.usecase;

import com.selvevik.domain.account.spaces.AccountSpacesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetWorkspacesDeletedUseCase__Factory implements Factory<GetWorkspacesDeletedUseCase> {
  @Override
  public GetWorkspacesDeletedUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The dependency is looked up through getTargetScope, which returns the incoming scope, so the
    // caller's scope decides which repository is used.
    AccountSpacesRepository accountSpacesRepository = targetScope.getInstance(AccountSpacesRepository.class);
    return new GetWorkspacesDeletedUseCase(accountSpacesRepository);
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
   * No scope annotation is reported, so Toothpick does not tie this use case to a particular
   * scope.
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
