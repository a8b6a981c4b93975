/*
 * Supplies GetMyGroupRoleUseCase, whose only dependency is a GroupMembersRepository looked up in
 * the caller's scope. Every annotation flag is false, so the type is handled as unscoped.
 */
package com.selvevik.domain.group.members.usecase;

import com.selvevik.domain.group.members.GroupMembersRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetMyGroupRoleUseCase__Factory implements Factory<GetMyGroupRoleUseCase> {
  @Override
  public GetMyGroupRoleUseCase createInstance(Scope scope) {
    // The lookup is chained onto getTargetScope, which hands back the argument. A missing
    // repository binding fails right here.
    GroupMembersRepository groupMembersRepository = getTargetScope(scope).getInstance(GroupMembersRepository.class);
    return new GetMyGroupRoleUseCase(groupMembersRepository);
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
