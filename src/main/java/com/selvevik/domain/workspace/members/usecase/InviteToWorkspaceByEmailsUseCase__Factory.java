/*
 * Builds InviteToWorkspaceByEmailsUseCase for Toothpick from a WorkspaceMembersRepository and the
 * CanInviteToWorkspaceUseCase rule. Both are fetched from the requesting scope and passed in that
 * order.
 */
package com.selvevik.domain.workspace.members.usecase;

import com.selvevik.domain.workspace.members.WorkspaceMembersRepository;
import com.selvevik.domain.workspace.members.rule.CanInviteToWorkspaceUseCase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
        "rawtypes",
        "unchecked",
        "MethodName",
        "unused",
})
public final class InviteToWorkspaceByEmailsUseCase__Factory implements Factory<InviteToWorkspaceByEmailsUseCase> {
  @Override
  public InviteToWorkspaceByEmailsUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    WorkspaceMembersRepository workspaceMembersRepository = targetScope.getInstance(WorkspaceMembersRepository.class);
    // This use case shares the rule type with GenerateNewWorkspaceInviteLinkUseCase. When the rule
    // comes from its factory shown here, which reports no scope or singleton annotation, each of
    // the two use cases gets its own rule instance.
    CanInviteToWorkspaceUseCase canInviteToWorkspaceUseCase = targetScope.getInstance(CanInviteToWorkspaceUseCase.class);
    return new InviteToWorkspaceByEmailsUseCase(workspaceMembersRepository, canInviteToWorkspaceUseCase);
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
    // The scope does no caching, so each injection creates a new instance.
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
