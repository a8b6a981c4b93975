/*
 * Builds AddGroupMembersUseCase for Toothpick. createInstance asks the scope chosen by
 * getTargetScope for the rule check and the repository, then passes both to the constructor. Every
 * annotation flag answers false, so the type is handled as unscoped and is not kept as a
 * singleton.
 */
package com.selvevik.domain.group.members.usecase;

import com.selvevik.domain.group.members.GroupMembersRepository;
import com.selvevik.domain.group.members.rules.CanAddGroupMembersUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class AddGroupMembersUseCase__Factory implements Factory<AddGroupMembersUseCase> {
  @Override
  public AddGroupMembersUseCase createInstance(Scope scope) {
    // The caller's scope is used unchanged, so both dependencies come from its bindings or its
    // parents'. A missing binding makes getInstance fail before the constructor runs.
    Scope targetScope = getTargetScope(scope);
    CanAddGroupMembersUseCase canAddGroupMembersUseCase = targetScope.getInstance(CanAddGroupMembersUseCase.class);
    GroupMembersRepository groupMembersRepository = targetScope.getInstance(GroupMembersRepository.class);
    return new AddGroupMembersUseCase(canAddGroupMembersUseCase, groupMembersRepository);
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
    return false;
  }
}
