/*
 * Builds CanInviteToWorkspaceUseCase for Toothpick by taking its single dependency,
 * GetMyWorkspaceMemberRoleUseCase, from the requesting scope and passing it to the constructor.
 */
package com.selvevik.domain.workspace.members.rule;

import com.selvevik.domain.workspace.members.usecase.GetMyWorkspaceMemberRoleUseCase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
        "rawtypes",
        "unchecked",
        "MethodName",
        "unused",
})
public final class CanInviteToWorkspaceUseCase__Factory implements Factory<CanInviteToWorkspaceUseCase> {
  @Override
  public CanInviteToWorkspaceUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // GetMyWorkspaceMemberRoleUseCase__Factory builds this dependency from an Environment and a
    // WorkspaceMembersRepository taken from the same scope.
    GetMyWorkspaceMemberRoleUseCase getMyWorkspaceMemberRoleUseCase = targetScope.getInstance(GetMyWorkspaceMemberRoleUseCase.class);
    return new CanInviteToWorkspaceUseCase(getMyWorkspaceMemberRoleUseCase);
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
    // With this and the other annotation checks false, the scope keeps no instance, so every
    // lookup runs createInstance again.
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
