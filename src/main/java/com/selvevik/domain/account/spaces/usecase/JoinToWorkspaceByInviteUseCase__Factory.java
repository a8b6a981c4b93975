/*
 * Builds JoinToWorkspaceByInviteUseCase for Toothpick. It first resolves a
 * SetWorkspaceInActiveEnvironmentUseCase, then an AccountSpacesRepository, both from the target
 * scope, and passes them to the constructor in that order.
 */
package com.selvevik.domain.account.spaces.usecase;

import com.selvevik.domain.account.spaces.AccountSpacesRepository;
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class JoinToWorkspaceByInviteUseCase__Factory implements Factory<JoinToWorkspaceByInviteUseCase> {
  @Override
  public JoinToWorkspaceByInviteUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments are positional, so the use case dependency must stay first and the repository
    // second to match the constructor.
    SetWorkspaceInActiveEnvironmentUseCase setWorkspaceInActiveEnvironmentUseCase = targetScope.getInstance(SetWorkspaceInActiveEnvironmentUseCase.class);
    AccountSpacesRepository accountSpacesRepository = targetScope.getInstance(AccountSpacesRepository.class);
    return new JoinToWorkspaceByInviteUseCase(setWorkspaceInActiveEnvironmentUseCase, accountSpacesRepository);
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
   * A false singleton flag means every injection creates a new use case, with both dependencies
   * looked up again.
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
