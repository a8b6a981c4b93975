/*
 * Builds MakeWorkspaceAdminUseCase for Toothpick from a WorkspaceMembersRepository and the
 * CanMakeWorkspaceAdminUseCase rule, fetched from the requesting scope in constructor order.
 */
package com.selvevik.domain.workspace.members.usecase;

import com.selvevik.domain.workspace.members.WorkspaceMembersRepository;
import com.selvevik.domain.workspace.members.rule.CanMakeWorkspaceAdminUseCase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
        "rawtypes",
        "unchecked",
        "MethodName",
        "unused",
})
public final class MakeWorkspaceAdminUseCase__Factory implements Factory<MakeWorkspaceAdminUseCase> {
  @Override
  public MakeWorkspaceAdminUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    WorkspaceMembersRepository workspaceMembersRepository = targetScope.getInstance(WorkspaceMembersRepository.class);
    // Through its factory shown here, the rule is built from Environment and a further
    // WorkspaceMembersRepository lookup on the same scope. This use case and its rule therefore
    // each receive the repository that scope provides.
    CanMakeWorkspaceAdminUseCase canMakeWorkspaceAdminUseCase = targetScope.getInstance(CanMakeWorkspaceAdminUseCase.class);
    return new MakeWorkspaceAdminUseCase(workspaceMembersRepository, canMakeWorkspaceAdminUseCase);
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
    // False means nothing is cached, so every request builds anew.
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
