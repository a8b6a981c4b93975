/*
 * Produces GetGroupMemberUseCase from a single GroupMembersRepository looked up in the caller's
 * scope. All annotation flags are false, so the type is treated as unscoped.
 */
package com.selvevik.domain.group.members.usecase;

import com.selvevik.domain.group.members.GroupMembersRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetGroupMemberUseCase__Factory implements Factory<GetGroupMemberUseCase> {
  @Override
  public GetGroupMemberUseCase createInstance(Scope scope) {
    // With only one dependency, the lookup is chained onto getTargetScope. A missing repository
    // binding surfaces from this call.
    GroupMembersRepository groupMembersRepository = getTargetScope(scope).getInstance(GroupMembersRepository.class);
    return new GetGroupMemberUseCase(groupMembersRepository);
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
    // False means Toothpick does not cache the result as a singleton.
    return false;
  }
}
