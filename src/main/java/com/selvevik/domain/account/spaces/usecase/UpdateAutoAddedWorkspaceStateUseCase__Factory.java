/*
 * Lets Toothpick build UpdateAutoAddedWorkspaceStateUseCase, passing it an AccountSpacesRepository
 * resolved from the requesting scope.
 */
package com.selvevik.domain.account.spaces.usecase;

import com.selvevik.domain.account.spaces.AccountSpacesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class UpdateAutoAddedWorkspaceStateUseCase__Factory implements Factory<UpdateAutoAddedWorkspaceStateUseCase> {
  @Override
  public UpdateAutoAddedWorkspaceStateUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup happens in the scope returned by getTargetScope, which is the same scope
    // createInstance received.
    AccountSpacesRepository accountSpacesRepository = targetScope.getInstance(AccountSpacesRepository.class);
    return new UpdateAutoAddedWorkspaceStateUseCase(accountSpacesRepository);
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
   * Since this flag and the others are false, each injection creates a new use case instead of
   * reusing one.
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
