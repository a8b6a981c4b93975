/*
 * Builds GetWorkspaceMeDeletedUseCase for Toothpick. It resolves an AccountSpacesRepository from
 * the target scope and passes it to the constructor.
 */
package com.selvevik.domain.account.spaces.usecase;

import com.selvevik.domain.account.spaces.AccountSpacesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetWorkspaceMeDeletedUseCase__Factory implements Factory<GetWorkspaceMeDeletedUseCase> {
  @Override
  public GetWorkspaceMeDeletedUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AccountSpacesRepository accountSpacesRepository = targetScope.getInstance(AccountSpacesRepository.class);
    // A new use case is returned on every call, since none of the flags asks Toothpick to keep
    // one.
    return new GetWorkspaceMeDeletedUseCase(accountSpacesRepository);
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
   * With no scope annotation, the type can be created in whichever scope requests it, so
   * getTargetScope simply returns that scope.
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
