/*
 * Wires up the group members view model with fifteen dependencies from a single Toothpick scope.
 * They are the group's ChatStateId, the environment, two routers and an exception handler, along
 * with use cases that read the group, its members and whether it has an admin. The rest are rule
 * use cases for adding members, granting or revoking admin and removing a member, and use cases
 * that make an admin, revoke an admin and remove a member. Each createInstance call resolves all
 * of them again and builds a new view model, since the factory keeps no state.
 */
package com.selvevik.ui.group.members;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.chat.usecase.GetGroupUseCase;
import com.selvevik.domain.chat.usecase.HasGroupAdminUseCase;
import com.selvevik.domain.common.entity.ChatStateId;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.domain.group.members.rules.CanAddGroupMembersUseCase;
import com.selvevik.domain.group.members.rules.CanMakeGroupAdminUseCase;
import com.selvevik.domain.group.members.rules.CanRemoveGroupMemberUseCase;
import com.selvevik.domain.group.members.rules.CanRevokeGroupAdminUseCase;
import com.selvevik.domain.group.members.usecase.GetGroupMembersUseCase;
import com.selvevik.domain.group.members.usecase.MakeGroupAdminUseCase;
import com.selvevik.domain.group.members.usecase.RemoveGroupMemberUseCase;
import com.selvevik.domain.group.members.usecase.RevokeGroupAdminUseCase;
import com.selvevik.ui.navigation.router.AppScreenRouter;
import com.selvevik.ui.navigation.router.DialogRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class GroupMembersViewModel__Factory implements Factory<GroupMembersViewModel> {
  @Override
  public GroupMembersViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // ChatStateId serves as the group id, so the scope must bind the chat state of the group being
    // shown.
    ChatStateId groupId = targetScope.getInstance(ChatStateId.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    Environment environment = targetScope.getInstance(Environment.class);
    DialogRouter dialogRouter = targetScope.getInstance(DialogRouter.class);
    AppScreenRouter appScreenRouter = targetScope.getInstance(AppScreenRouter.class);
    GetGroupUseCase getGroupUseCase = targetScope.getInstance(GetGroupUseCase.class);
    // Rule checks and the actions they guard are injected as separate objects, each resolved on
    // its own from the scope.
    CanAddGroupMembersUseCase canAddGroupMembersUseCase = targetScope.getInstance(CanAddGroupMembersUseCase.class);
    CanMakeGroupAdminUseCase canMakeGroupAdminUseCase = targetScope.getInstance(CanMakeGroupAdminUseCase.class);
    CanRevokeGroupAdminUseCase canRevokeGroupAdminUseCase = targetScope.getInstance(CanRevokeGroupAdminUseCase.class);
    CanRemoveGroupMemberUseCase canRemoveGroupMemberUseCase = targetScope.getInstance(CanRemoveGroupMemberUseCase.class);
    GetGroupMembersUseCase getGroupMembersUseCase = targetScope.getInstance(GetGroupMembersUseCase.class);
    MakeGroupAdminUseCase makeGroupAdminUseCase = targetScope.getInstance(MakeGroupAdminUseCase.class);
    RevokeGroupAdminUseCase revokeGroupAdminUseCase = targetScope.getInstance(RevokeGroupAdminUseCase.class);
    RemoveGroupMemberUseCase removeGroupMemberUseCase = targetScope.getInstance(RemoveGroupMemberUseCase.class);
    HasGroupAdminUseCase hasGroupAdminUseCase = targetScope.getInstance(HasGroupAdminUseCase.class);
    // Arguments are positional and follow the constructor's fifteen parameters in order: group id,
    // handler, environment, both routers, then the ten use cases.
    return new GroupMembersViewModel(groupId, exceptionHandler, environment, dialogRouter, appScreenRouter, getGroupUseCase, canAddGroupMembersUseCase, canMakeGroupAdminUseCase, canRevokeGroupAdminUseCase, canRemoveGroupMemberUseCase, getGroupMembersUseCase, makeGroupAdminUseCase, revokeGroupAdminUseCase, removeGroupMemberUseCase, hasGroupAdminUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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

  /**
   * With all five flags false, Toothpick applies no singleton, releasable or scope lifetime
   * marking to this view model.
   */
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
