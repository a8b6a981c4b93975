/*
 * Creates InviteContactsToWorkspaceViewModel objects for Toothpick from three scope-provided
 * dependencies: the members lookup use case, the add-users use case and the exception handler. No
 * annotation flag is set, so instances are neither cached nor released with a scope, and each
 * injection gets a new one.
 */
package com.selvevik.ui.workspace.invite.contacts;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.workspace.members.usecase.AddUsersToWorkspaceUseCase;
import com.selvevik.domain.workspace.members.usecase.GetWorkspaceMembersUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class InviteContactsToWorkspaceViewModel__Factory implements Factory<InviteContactsToWorkspaceViewModel> {
  @Override
  public InviteContactsToWorkspaceViewModel createInstance(Scope scope) {
    // Lookups use the scope passed in, since getTargetScope returns it unchanged.
    Scope targetScope = getTargetScope(scope);
    Object parentImpl0 = targetScope.getInstance(com.selvevik.domain.workspace.members.usecase.GetWorkspaceMembersUseCase.class);
    Object parentImpl1 = targetScope.getInstance(com.selvevik.domain.workspace.members.usecase.AddUsersToWorkspaceUseCase.class);
    Object parentImpl2 = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    // Each Object is cast back to the class it was requested as; a failed lookup above would
    // already have thrown.
    InviteContactsToWorkspaceViewModel inviteContactsToWorkspaceViewModel = new InviteContactsToWorkspaceViewModel((GetWorkspaceMembersUseCase) parentImpl0, (AddUsersToWorkspaceUseCase) parentImpl1, (ExceptionHandler) parentImpl2);
    return inviteContactsToWorkspaceViewModel;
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
