/*
 * Builds RevokeWorkspaceAdminUseCase for Toothpick from a WorkspaceMembersRepository and the
 * CanRevokeWorkspaceAdminUseCase rule, taken from the requesting scope and passed in that order.
 */
package com.selvevik.domain.workspace.members.usecase;

import com.selvevik.domain.workspace.members.WorkspaceMembersRepository;
import com.selvevik.domain.workspace.members.rule.CanRevokeWorkspaceAdminUseCase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
        "rawtypes",
        "unchecked",
        "MethodName",
        "unused",
})
public final class RevokeWorkspaceAdminUseCase__Factory implements Factory<RevokeWorkspaceAdminUseCase> {
  @Override
  public RevokeWorkspaceAdminUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    WorkspaceMembersRepository workspaceMembersRepository = targetScope.getInstance(WorkspaceMembersRepository.class);
    // Through its factory shown here, the rule needs Environment and WorkspaceMembersRepository,
    // the same inputs as the make-admin rule, so the scope must supply both.
    CanRevokeWorkspaceAdminUseCase canRevokeWorkspaceAdminUseCase = targetScope.getInstance(CanRevokeWorkspaceAdminUseCase.class);
    return new RevokeWorkspaceAdminUseCase(workspaceMembersRepository, canRevokeWorkspaceAdminUseCase);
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
    // False keeps the scope from caching, so each injection gets a new instance built around the
    // rule the scope returns.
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
