/*
 * Builds GetAvailableDeleteWorkspacesForAccountUseCase objects for the Toothpick injector. It
 * takes the one AccountSpacesRepository the use case needs from the requesting scope and passes it
 * to the constructor.
 */
package com.selvevik.domain.account.spaces.usecase;

import com.selvevik.domain.account.spaces.AccountSpacesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetAvailableDeleteWorkspacesForAccountUseCase__Factory implements Factory<GetAvailableDeleteWorkspacesForAccountUseCase> {
  @Override
  public GetAvailableDeleteWorkspacesForAccountUseCase createInstance(Scope scope) {
    // No scope annotation is reported, so getTargetScope returns the caller's scope and the
    // repository is looked up there.
    Scope targetScope = getTargetScope(scope);
    AccountSpacesRepository accountSpacesRepository = targetScope.getInstance(AccountSpacesRepository.class);
    return new GetAvailableDeleteWorkspacesForAccountUseCase(accountSpacesRepository);
  }

  /**
   * This flag and the four below all return false, so Toothpick keeps no cached instance and each
   * injection runs createInstance again.
   */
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
