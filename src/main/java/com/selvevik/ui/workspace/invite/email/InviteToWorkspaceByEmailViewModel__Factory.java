/*
 * Builds InviteToWorkspaceByEmailViewModel for the Toothpick injector, taking its one dependency,
 * the email-invite use case, from the scope passed in.
 */
package com.selvevik.ui.workspace.invite.email;

import com.selvevik.domain.workspace.members.usecase.InviteToWorkspaceByEmailsUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class InviteToWorkspaceByEmailViewModel__Factory implements Factory<InviteToWorkspaceByEmailViewModel> {


  @Override
  public InviteToWorkspaceByEmailViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Each call constructs a new view model, and no instance is cached here.
    InviteToWorkspaceByEmailViewModel instance = new InviteToWorkspaceByEmailViewModel(targetScope.getInstance(InviteToWorkspaceByEmailsUseCase.class));
    return instance;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // All five annotation flags report false, marking the class as neither scoped, singleton nor
    // releasable.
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
    return scope;
  }
}
