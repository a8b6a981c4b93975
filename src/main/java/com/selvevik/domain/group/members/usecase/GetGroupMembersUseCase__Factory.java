/*
 * Builds GetGroupMembersUseCase from one GroupMembersRepository obtained from the scope it is
 * given. Every annotation flag reports false, so the type is treated as unscoped.
 */
package com.selvevik.domain.group.members.usecase;

import com.selvevik.domain.group.members.GroupMembersRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetGroupMembersUseCase__Factory implements Factory<GetGroupMembersUseCase> {
  @Override
  public GetGroupMembersUseCase createInstance(Scope scope) {
    // The target scope is the caller's own, so the repository must be bound there or in a parent.
    // Otherwise getInstance fails.
    GroupMembersRepository groupMembersRepository = getTargetScope(scope).getInstance(GroupMembersRepository.class);
    return new GetGroupMembersUseCase(groupMembersRepository);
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
    // False means the result is not cached as a singleton.
    return false;
  }
}
