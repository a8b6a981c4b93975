/*
 * Builds AddUsersToWorkspaceUseCase for Toothpick from a WorkspaceMembersRepository and a
 * GetMyWorkspaceMemberRoleOnceUseCase, both fetched from the requesting scope.
 */
package com.selvevik.domain.workspace.members.usecase;

import com.selvevik.domain.workspace.members.WorkspaceMembersRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
        "rawtypes",
        "unchecked",
        "MethodName",
        "unused",
})
public final class AddUsersToWorkspaceUseCase__Factory implements Factory<AddUsersToWorkspaceUseCase> {
  @Override
  public AddUsersToWorkspaceUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    WorkspaceMembersRepository workspaceMembersRepository = targetScope.getInstance(WorkspaceMembersRepository.class);
    // Unlike the invite and admin use cases, this one takes the "once" role lookup directly rather
    // than a rule class. That lookup's factory builds it from Environment and
    // GetWorkspaceMemberRoleUseCase.
    GetMyWorkspaceMemberRoleOnceUseCase getMyWorkspaceMemberRoleOnceUseCase = targetScope.getInstance(GetMyWorkspaceMemberRoleOnceUseCase.class);
    return new AddUsersToWorkspaceUseCase(workspaceMembersRepository, getMyWorkspaceMemberRoleOnceUseCase);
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
  public boolean hasScopeAnnotation() {
    // False means the scope caches nothing here, so every injection builds a fresh instance.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
}
