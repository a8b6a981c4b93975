/*
 * Builds an InviteToChannelViewModel for the Toothpick injector by fetching its eight dependencies
 * from the scope it is given and passing them to the constructor. createInstance first asks
 * getTargetScope which scope to use, and here that is the caller's own scope. The remaining
 * methods return false, so Toothpick is told that the view model carries no singleton, releasable
 * or scope annotation.
 */
package com.selvevik.ui.invite.channel;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.account.spaces.usecase.AddWorkspacesToSelectedUseCase;
import com.selvevik.domain.account.spaces.usecase.GetAllAvailableWorkspacesForAccountUseCase;
import com.selvevik.domain.channel.members.usecase.GetChannelByInviteUseCase;
import com.selvevik.domain.channel.members.usecase.JoinToChannelByInviteUseCase;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase;
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class InviteToChannelViewModel__Factory implements Factory<InviteToChannelViewModel> {
  /**
   * Each dependency is looked up only by its class. The order of the lookups does not matter, but
   * the order of the constructor arguments must match the constructor's parameter list exactly.
   * Any new constructor parameter needs a matching getInstance call here.
   */
  @Override public InviteToChannelViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Environment environment = (Environment) targetScope.getInstance(Environment.class);
    ExceptionHandler exceptionHandler = (ExceptionHandler) targetScope.getInstance(ExceptionHandler.class);
    GetChannelByInviteUseCase getChannelByInviteUseCase = (GetChannelByInviteUseCase) targetScope.getInstance(GetChannelByInviteUseCase.class);
    JoinToChannelByInviteUseCase joinToChannelByInviteUseCase = (JoinToChannelByInviteUseCase) targetScope.getInstance(JoinToChannelByInviteUseCase.class);
    GetAllAvailableWorkspacesForAccountUseCase getAllAvailableWorkspacesForAccountUseCase = (GetAllAvailableWorkspacesForAccountUseCase) targetScope.getInstance(GetAllAvailableWorkspacesForAccountUseCase.class);
    AddWorkspacesToSelectedUseCase addWorkspacesToSelectedUseCase = (AddWorkspacesToSelectedUseCase) targetScope.getInstance(AddWorkspacesToSelectedUseCase.class);
    SetWorkspaceInActiveEnvironmentUseCase setWorkspaceInActiveEnvironmentUseCase = (SetWorkspaceInActiveEnvironmentUseCase) targetScope.getInstance(SetWorkspaceInActiveEnvironmentUseCase.class);
    GetActiveEnvironmentUseCase getActiveEnvironmentUseCase = (GetActiveEnvironmentUseCase) targetScope.getInstance(GetActiveEnvironmentUseCase.class);
    return new InviteToChannelViewModel(environment, exceptionHandler, getChannelByInviteUseCase, joinToChannelByInviteUseCase, getAllAvailableWorkspacesForAccountUseCase, addWorkspacesToSelectedUseCase, setWorkspaceInActiveEnvironmentUseCase, getActiveEnvironmentUseCase);
  }

  /**
   * The incoming scope is returned unchanged, so every lookup runs against the scope that
   * requested the view model rather than a fixed named or root scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * The five annotation flags all return false, so Toothpick applies none of the caching or
   * scope-binding behaviour those annotations would trigger.
   */
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
