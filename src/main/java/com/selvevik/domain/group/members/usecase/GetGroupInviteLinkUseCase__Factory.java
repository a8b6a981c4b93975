/*
 * Creates GetGroupInviteLinkUseCase with the same three dependencies as the invite-link generator:
 * repository, invite rule check and GetMyGroupRoleUseCase, all taken from the scope passed in.
 */
package com.selvevik.domain.group.members.usecase;

import com.selvevik.domain.group.members.GroupMembersRepository;
import com.selvevik.domain.group.members.rules.CanInviteToGroupUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetGroupInviteLinkUseCase__Factory implements Factory<GetGroupInviteLinkUseCase> {
  @Override
  public GetGroupInviteLinkUseCase createInstance(Scope scope) {
    // The scope is fetched once and reused, so all three lookups resolve against the same scope.
    Scope targetScope = getTargetScope(scope);
    GroupMembersRepository groupMembersRepository = targetScope.getInstance(GroupMembersRepository.class);
    CanInviteToGroupUseCase canInviteToGroupUseCase = targetScope.getInstance(CanInviteToGroupUseCase.class);
    // This is an object fetched from the scope, so whatever it depends on must also be resolvable
    // from that scope.
    GetMyGroupRoleUseCase getMyGroupRoleUseCase = targetScope.getInstance(GetMyGroupRoleUseCase.class);
    return new GetGroupInviteLinkUseCase(groupMembersRepository, canInviteToGroupUseCase, getMyGroupRoleUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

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
    // False here means Toothpick does not cache the result as a singleton.
    return false;
  }
}
