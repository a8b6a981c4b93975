/*
 * Assembles a ClearWorkspaceNotificationsTracker for Toothpick from three objects looked up in the
 * requesting scope: a RemoveNotificationsUseCase plus the two workspace-deletion use cases.
 * getTargetScope returns the scope it is given, and every annotation query answers false, so
 * caching and scope choice depend on how the tracker is bound.
 */
package com.selvevik.featureNotificationMessage;

import com.selvevik.domain.account.spaces.usecase.GetWorkspacesDeletedUseCase;
import com.selvevik.domain.account.spaces.usecase.GetWorkspacesMeDeletedUseCase;
import com.selvevik.featureNotificationMessage.domain.RemoveNotificationsUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class ClearWorkspaceNotificationsTracker__Factory implements Factory<ClearWorkspaceNotificationsTracker> {
  @Override
  public ClearWorkspaceNotificationsTracker createInstance(Scope scope) {
    Scope toothpick_scope = getTargetScope(scope);
    RemoveNotificationsUseCase removeNotificationsUseCase = toothpick_scope.getInstance(RemoveNotificationsUseCase.class);
    // Each of the three lookups is resolved on its own, and the tracker is only constructed once
    // all of them have returned.
    GetWorkspacesDeletedUseCase getWorkspacesDeletedUseCase = toothpick_scope.getInstance(GetWorkspacesDeletedUseCase.class);
    GetWorkspacesMeDeletedUseCase getWorkspacesMeDeletedUseCase = toothpick_scope.getInstance(GetWorkspacesMeDeletedUseCase.class);
    // The argument order matches the constructor: the removal use case first, then the
    // deleted-workspaces case, then the me-deleted case.
    return new ClearWorkspaceNotificationsTracker(removeNotificationsUseCase, getWorkspacesDeletedUseCase, getWorkspacesMeDeletedUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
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
