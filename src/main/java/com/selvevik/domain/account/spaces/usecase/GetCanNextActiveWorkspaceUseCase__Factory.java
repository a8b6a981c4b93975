/*
 * Creates GetCanNextActiveWorkspaceUseCase for Toothpick. It asks the target scope for an
 * AccountSpacesRepository and then an EnvironmentRepository, and hands both to the constructor in
 * that order.
 */
package com.selvevik.domain.account.spaces.usecase;

import com.selvevik.domain.account.spaces.AccountSpacesRepository;
import com.selvevik.domain.environment.EnvironmentRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetCanNextActiveWorkspaceUseCase__Factory implements Factory<GetCanNextActiveWorkspaceUseCase> {
  @Override
  public GetCanNextActiveWorkspaceUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both lookups go to the same scope, so the use case gets whatever instances that scope binds
    // for the two repository types.
    AccountSpacesRepository accountSpacesRepository = targetScope.getInstance(AccountSpacesRepository.class);
    EnvironmentRepository environmentRepository = targetScope.getInstance(EnvironmentRepository.class);
    return new GetCanNextActiveWorkspaceUseCase(accountSpacesRepository, environmentRepository);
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
   * Together with the other false flags, this means Toothpick neither caches nor scopes the
   * result, so every injection gets a new instance.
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
