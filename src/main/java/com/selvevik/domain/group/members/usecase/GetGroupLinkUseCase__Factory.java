/*
 * Gives Toothpick a way to build GetGroupLinkUseCase. It looks up the repository and the copy-link
 * rule check in the supplied scope and passes them to the constructor.
 */
package com.selvevik.domain.group.members.usecase;

import com.selvevik.domain.group.members.GroupMembersRepository;
import com.selvevik.domain.group.members.rules.CanCopyLinkToGroupUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetGroupLinkUseCase__Factory implements Factory<GetGroupLinkUseCase> {
  @Override
  public GetGroupLinkUseCase createInstance(Scope scope) {
    // With no scope annotation, the target scope is simply the caller's, so bindings come from
    // there or its parents.
    Scope targetScope = getTargetScope(scope);
    GroupMembersRepository groupMembersRepository = targetScope.getInstance(GroupMembersRepository.class);
    CanCopyLinkToGroupUseCase canCopyLinkToGroupUseCase = targetScope.getInstance(CanCopyLinkToGroupUseCase.class);
    return new GetGroupLinkUseCase(groupMembersRepository, canCopyLinkToGroupUseCase);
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
    // No singleton marking, so this factory's result is not cached as a shared instance.
    return false;
  }
}
