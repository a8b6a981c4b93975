/*
 * Builds the add-members view model for a group from two items read from the given Toothpick
 * scope: a ChatStateId, used as the group's id, and the add-group-members use case.
 */
package com.selvevik.ui.group.members;

import com.selvevik.domain.common.entity.ChatStateId;
import com.selvevik.domain.group.members.usecase.AddGroupMembersUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class GroupAddMembersViewModel__Factory implements Factory<GroupAddMembersViewModel> {
  @Override
  public GroupAddMembersViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The group is keyed by the ChatStateId bound in the scope, stored under the name groupId, so
    // the scope must provide one.
    ChatStateId groupId = targetScope.getInstance(ChatStateId.class);
    AddGroupMembersUseCase addGroupMembersUseCase = targetScope.getInstance(AddGroupMembersUseCase.class);
    return new GroupAddMembersViewModel(groupId, addGroupMembersUseCase);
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
