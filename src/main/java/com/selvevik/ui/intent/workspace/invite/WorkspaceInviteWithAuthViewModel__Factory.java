/*
 * Builds WorkspaceInviteWithAuthViewModel for Toothpick by resolving nine dependencies from the
 * scope given to createInstance: an Environment, six use cases, an ExceptionHandler and the
 * AppScreenRouter. It then passes them to the constructor. getTargetScope returns that scope
 * unchanged, so every lookup goes against that scope and its parents.
 */
package com.selvevik.ui.intent.workspace.invite;

import toothpick.Factory;
import toothpick.Scope;

public final class WorkspaceInviteWithAuthViewModel__Factory implements Factory<com.selvevik.ui.intent.workspace.invite.WorkspaceInviteWithAuthViewModel> {
  @Override public com.selvevik.ui.intent.workspace.invite.WorkspaceInviteWithAuthViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.entity.Environment environment = (com.selvevik.domain.environment.entity.Environment) targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.domain.auth.usecase.GetWorkspaceInvitationUseCase getWorkspaceInvitationUseCase = (com.selvevik.domain.auth.usecase.GetWorkspaceInvitationUseCase) targetScope.getInstance(com.selvevik.domain.auth.usecase.GetWorkspaceInvitationUseCase.class);
    // The local name setActiveEnvironmentUseCase holds a SetWorkspaceInActiveEnvironmentUseCase.
    // The constructor receives it third by position, so the name has no effect on wiring.
    com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase setActiveEnvironmentUseCase = (com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase) targetScope.getInstance(com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase.class);
    com.selvevik.domain.account.spaces.usecase.AddWorkspacesToSelectedUseCase addWorkspacesToSelectedUseCase = (com.selvevik.domain.account.spaces.usecase.AddWorkspacesToSelectedUseCase) targetScope.getInstance(com.selvevik.domain.account.spaces.usecase.AddWorkspacesToSelectedUseCase.class);
    // Likewise, joinToWorkspaceUseCase holds a JoinToWorkspaceByInviteUseCase and is passed fifth.
    com.selvevik.domain.account.spaces.usecase.JoinToWorkspaceByInviteUseCase joinToWorkspaceUseCase = (com.selvevik.domain.account.spaces.usecase.JoinToWorkspaceByInviteUseCase) targetScope.getInstance(com.selvevik.domain.account.spaces.usecase.JoinToWorkspaceByInviteUseCase.class);
    com.selvevik.domain.account.spaces.usecase.GetSelectedWorkspacesStateUseCase getSelectedWorkspacesStateUseCase = (com.selvevik.domain.account.spaces.usecase.GetSelectedWorkspacesStateUseCase) targetScope.getInstance(com.selvevik.domain.account.spaces.usecase.GetSelectedWorkspacesStateUseCase.class);
    com.selvevik.domain.account.spaces.usecase.GetAllAvailableWorkspaceIdsForAccountUseCase getAllAvailableWorkspaceIdsForAccountUseCase = (com.selvevik.domain.account.spaces.usecase.GetAllAvailableWorkspaceIdsForAccountUseCase) targetScope.getInstance(com.selvevik.domain.account.spaces.usecase.GetAllAvailableWorkspaceIdsForAccountUseCase.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = (com.selvevik.common.exception.ExceptionHandler) targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    com.selvevik.ui.navigation.router.AppScreenRouter appScreenRouter = (com.selvevik.ui.navigation.router.AppScreenRouter) targetScope.getInstance(com.selvevik.ui.navigation.router.AppScreenRouter.class);
    // Arguments are matched to the constructor by position. Adding or reordering a parameter there
    // needs the same change here, and a new type also needs a lookup above.
    return new com.selvevik.ui.intent.workspace.invite.WorkspaceInviteWithAuthViewModel(environment, getWorkspaceInvitationUseCase, setActiveEnvironmentUseCase, addWorkspacesToSelectedUseCase, joinToWorkspaceUseCase, getSelectedWorkspacesStateUseCase, getAllAvailableWorkspaceIdsForAccountUseCase, exceptionHandler, appScreenRouter);
  }

  /**
   * No annotation flag is set, so the scope never caches this view model. The injected Environment
   * and router may still be shared instances if their own bindings are scoped.
   */
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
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

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
