/*
 * Creates UpdateWorkspaceUseCase objects for Toothpick, each given an AccountSpacesRepository from
 * the scope that performs the injection.
 */
package com.selvevik.domain.account.spaces.usecase;

import com.selvevik.domain.account.spaces.AccountSpacesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class UpdateWorkspaceUseCase__Factory implements Factory<UpdateWorkspaceUseCase> {
  @Override
  public UpdateWorkspaceUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The repository is fetched again for every new use case, since none of the flags enables
    // caching.
    AccountSpacesRepository accountSpacesRepository = targetScope.getInstance(AccountSpacesRepository.class);
    return new UpdateWorkspaceUseCase(accountSpacesRepository);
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
    // Both releasable flags are false, just as both singleton flags are, so a scope keeps no
    // instance of this type.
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
