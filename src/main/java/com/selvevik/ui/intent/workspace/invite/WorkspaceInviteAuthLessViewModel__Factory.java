/*
 * Supplies WorkspaceInviteAuthLessViewModel instances to Toothpick from GetCustomServerUseCase,
 * GetActiveEnvironmentUseCase and GetWorkspaceInvitationUseCase, all resolved in the given scope.
 * Unlike the chat link, user link and invite-with-auth view models, it receives no Environment
 * object from the scope, only GetActiveEnvironmentUseCase. Each call creates a new view model
 * because every annotation flag is false.
 */
package com.selvevik.ui.intent.workspace.invite;

import toothpick.Factory;
import toothpick.Scope;

public final class WorkspaceInviteAuthLessViewModel__Factory implements Factory<com.selvevik.ui.intent.workspace.invite.WorkspaceInviteAuthLessViewModel> {
  @Override public com.selvevik.ui.intent.workspace.invite.WorkspaceInviteAuthLessViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.server.config.usecase.GetCustomServerUseCase getCustomServerUseCase = (com.selvevik.domain.server.config.usecase.GetCustomServerUseCase) targetScope.getInstance(com.selvevik.domain.server.config.usecase.GetCustomServerUseCase.class);
    com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase getActiveEnvironmentUseCase = (com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase) targetScope.getInstance(com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase.class);
    com.selvevik.domain.auth.usecase.GetWorkspaceInvitationUseCase getWorkspaceInvitationUseCase = (com.selvevik.domain.auth.usecase.GetWorkspaceInvitationUseCase) targetScope.getInstance(com.selvevik.domain.auth.usecase.GetWorkspaceInvitationUseCase.class);
    // The arguments go in this order: server use case, active-environment use case, invitation use
    // case, matching the constructor's parameters by position.
    return new com.selvevik.ui.intent.workspace.invite.WorkspaceInviteAuthLessViewModel(getCustomServerUseCase, getActiveEnvironmentUseCase, getWorkspaceInvitationUseCase);
  }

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
