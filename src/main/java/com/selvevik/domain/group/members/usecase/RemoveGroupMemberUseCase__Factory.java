/*
 * Creates RemoveGroupMemberUseCase by resolving the remove-member rule check and then the
 * repository from the caller's scope. The constructor takes them in that order. Every annotation
 * flag is false, so the type is treated as unscoped.
 */
package com.selvevik.domain.group.members.usecase;

import com.selvevik.domain.group.members.GroupMembersRepository;
import com.selvevik.domain.group.members.rules.CanRemoveGroupMemberUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class RemoveGroupMemberUseCase__Factory implements Factory<RemoveGroupMemberUseCase> {
  @Override
  public RemoveGroupMemberUseCase createInstance(Scope scope) {
    // No scope annotation, so the target is the supplied scope itself. Dependencies must be bound
    // there or in a parent.
    Scope targetScope = getTargetScope(scope);
    CanRemoveGroupMemberUseCase canRemoveGroupMemberUseCase = targetScope.getInstance(CanRemoveGroupMemberUseCase.class);
    GroupMembersRepository groupMembersRepository = targetScope.getInstance(GroupMembersRepository.class);
    return new RemoveGroupMemberUseCase(canRemoveGroupMemberUseCase, groupMembersRepository);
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
    // False here means the use case is not kept as a singleton.
    return false;
  }
}
