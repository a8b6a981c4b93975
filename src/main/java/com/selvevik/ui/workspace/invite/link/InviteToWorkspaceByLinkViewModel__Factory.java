/*
 * Builds InviteToWorkspaceByLinkViewModel for Toothpick, resolving five dependencies from the
 * given scope: the workspace state, generate-link and get-link use cases, the environment and an
 * exception handler. It reports no scope, singleton or releasable annotations, so the view model
 * is resolved in whatever scope the caller supplies.
 */
package com.selvevik.ui.workspace.invite.link;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.account.spaces.usecase.GetWorkspaceStateUseCase;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.domain.workspace.members.usecase.GenerateNewWorkspaceInviteLinkUseCase;
import com.selvevik.domain.workspace.members.usecase.GetWorkspaceInviteLinkUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class InviteToWorkspaceByLinkViewModel__Factory implements Factory<InviteToWorkspaceByLinkViewModel> {


  @Override
  public InviteToWorkspaceByLinkViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments are fetched in the view model's constructor parameter order. Each getInstance call
    // resolves its type in targetScope, which is the scope passed to createInstance, and a new
    // view model is returned on every call.
    InviteToWorkspaceByLinkViewModel instance = new InviteToWorkspaceByLinkViewModel(targetScope.getInstance(GetWorkspaceStateUseCase.class),
       targetScope.getInstance(GenerateNewWorkspaceInviteLinkUseCase.class),
       targetScope.getInstance(GetWorkspaceInviteLinkUseCase.class),
       targetScope.getInstance(Environment.class),
       targetScope.getInstance(ExceptionHandler.class));
    return instance;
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope  scope) {
    // Returning the caller's scope unchanged means dependencies are looked up there, not in a
    // narrower annotated scope.
    return scope;
  }
}
