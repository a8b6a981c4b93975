/*
 * Creates a WorkspaceMembersViewModel from twelve dependencies resolved in the scope passed to
 * createInstance. These are the exception handler, the environment, the dialog router, the two Get
 * use cases, the Make, Revoke and Remove use cases and the four Can rule use cases. The
 * getInstance calls run in the same order as the constructor parameters, which keeps the mapping
 * easy to check when one is added or removed. Every annotation flag returns false, so no scope
 * binding, singleton caching or release behaviour applies.
 */
package com.selvevik.ui.workspace.members;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.account.spaces.usecase.GetWorkspaceStateUseCase;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.domain.workspace.members.rule.CanInviteToWorkspaceUseCase;
import com.selvevik.domain.workspace.members.rule.CanMakeWorkspaceAdminUseCase;
import com.selvevik.domain.workspace.members.rule.CanRemoveWorkspaceMemberUseCase;
import com.selvevik.domain.workspace.members.rule.CanRevokeWorkspaceAdminUseCase;
import com.selvevik.domain.workspace.members.usecase.GetWorkspaceMembersUseCase;
import com.selvevik.domain.workspace.members.usecase.MakeWorkspaceAdminUseCase;
import com.selvevik.domain.workspace.members.usecase.RemoveWorkspaceMemberUseCase;
import com.selvevik.domain.workspace.members.usecase.RevokeWorkspaceAdminUseCase;
import com.selvevik.ui.navigation.router.DialogRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class WorkspaceMembersViewModel__Factory implements Factory<WorkspaceMembersViewModel> {
  @Override
  public WorkspaceMembersViewModel createInstance(Scope scope) {
    // Because the target scope is the incoming one, the dependencies come from whichever scope
    // requests the view model; a missing binding for any of the twelve types throws from
    // getInstance and no view model is built.
    Scope targetScope = getTargetScope(scope);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    Environment environment = targetScope.getInstance(Environment.class);
    DialogRouter dialogRouter = targetScope.getInstance(DialogRouter.class);
    GetWorkspaceMembersUseCase getWorkspaceMembersUseCase = targetScope.getInstance(GetWorkspaceMembersUseCase.class);
    GetWorkspaceStateUseCase getWorkspaceStateUseCase = targetScope.getInstance(GetWorkspaceStateUseCase.class);
    MakeWorkspaceAdminUseCase makeWorkspaceAdminUseCase = targetScope.getInstance(MakeWorkspaceAdminUseCase.class);
    RevokeWorkspaceAdminUseCase revokeWorkspaceAdminUseCase = targetScope.getInstance(RevokeWorkspaceAdminUseCase.class);
    RemoveWorkspaceMemberUseCase removeWorkspaceMemberUseCase = targetScope.getInstance(RemoveWorkspaceMemberUseCase.class);
    CanInviteToWorkspaceUseCase canInviteToWorkspaceUseCase = targetScope.getInstance(CanInviteToWorkspaceUseCase.class);
    CanMakeWorkspaceAdminUseCase canMakeWorkspaceAdminUseCase = targetScope.getInstance(CanMakeWorkspaceAdminUseCase.class);
    CanRemoveWorkspaceMemberUseCase canRemoveWorkspaceMemberUseCase = targetScope.getInstance(CanRemoveWorkspaceMemberUseCase.class);
    CanRevokeWorkspaceAdminUseCase canRevokeWorkspaceAdminUseCase = targetScope.getInstance(CanRevokeWorkspaceAdminUseCase.class);
    // Arguments are positional and must follow the constructor's parameter order; every parameter
    // here has a distinct type, so a mismatch after a constructor change shows up as a compile
    // error rather than a silent swap.
    return new WorkspaceMembersViewModel(exceptionHandler, environment, dialogRouter, getWorkspaceMembersUseCase, getWorkspaceStateUseCase, makeWorkspaceAdminUseCase, revokeWorkspaceAdminUseCase, removeWorkspaceMemberUseCase, canInviteToWorkspaceUseCase, canMakeWorkspaceAdminUseCase, canRemoveWorkspaceMemberUseCase, canRevokeWorkspaceAdminUseCase);
  }

  /**
   * This flag and the four below report no Releasable, scope, Singleton or provider annotations,
   * so the factory adds no caching or release handling.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
