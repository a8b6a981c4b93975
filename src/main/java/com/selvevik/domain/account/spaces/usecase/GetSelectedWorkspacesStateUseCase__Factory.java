/*
 * Creates GetSelectedWorkspacesStateUseCase instances for Toothpick from an
 * AccountSpacesRepository found in the requesting scope. The IsInvitedInWorkspaceUseCase factory
 * below asks its scope for this type.
 */
package com.selvevik.domain.account.spaces.usecase;

import com.selvevik.domain.account.spaces.AccountSpacesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetSelectedWorkspacesStateUseCase__Factory implements Factory<GetSelectedWorkspacesStateUseCase> {
  @Override
  public GetSelectedWorkspacesStateUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The repository is the only dependency, and it is looked up again each time an instance is
    // created, because none of the flags enables caching.
    AccountSpacesRepository accountSpacesRepository = targetScope.getInstance(AccountSpacesRepository.class);
    return new GetSelectedWorkspacesStateUseCase(accountSpacesRepository);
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
   * Returning the incoming scope unchanged keeps creation in the scope where the request was made.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
