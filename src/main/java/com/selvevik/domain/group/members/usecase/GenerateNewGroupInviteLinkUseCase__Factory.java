/*
 * Supplies GenerateNewGroupInviteLinkUseCase to Toothpick. It resolves the repository, the invite
 * rule check and GetMyGroupRoleUseCase from the caller's scope and hands them to the constructor
 * in that order.
 */
package com.selvevik.domain.group.members.usecase;

import com.selvevik.domain.group.members.GroupMembersRepository;
import com.selvevik.domain.group.members.rules.CanInviteToGroupUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class GenerateNewGroupInviteLinkUseCase__Factory implements Factory<GenerateNewGroupInviteLinkUseCase> {
  @Override
  public GenerateNewGroupInviteLinkUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GroupMembersRepository groupMembersRepository = targetScope.getInstance(GroupMembersRepository.class);
    CanInviteToGroupUseCase canInviteToGroupUseCase = targetScope.getInstance(CanInviteToGroupUseCase.class);
    // GetMyGroupRoleUseCase is itself requested from the scope, so resolving it can in turn need a
    // GroupMembersRepository available there.
    GetMyGroupRoleUseCase getMyGroupRoleUseCase = targetScope.getInstance(GetMyGroupRoleUseCase.class);
    return new GenerateNewGroupInviteLinkUseCase(groupMembersRepository, canInviteToGroupUseCase, getMyGroupRoleUseCase);
  }

  /**
   * Returning the given scope means no scope annotation redirects these lookups elsewhere.
   */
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
    return false;
  }
}
