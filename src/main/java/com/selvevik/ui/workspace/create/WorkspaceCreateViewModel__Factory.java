/*
 * Toothpick factory that builds a WorkspaceCreateViewModel from three dependencies resolved, left
 * to right, in the requesting scope: the workspace-creation use case, a dialog router and an
 * exception handler.
 */
package com.selvevik.ui.workspace.create;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.account.spaces.usecase.CreateNewWorkspaceUseCase;
import com.selvevik.ui.navigation.router.DialogRouter;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class WorkspaceCreateViewModel__Factory implements Factory<WorkspaceCreateViewModel> {

  @Override public WorkspaceCreateViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new WorkspaceCreateViewModel(targetScope.getInstance(CreateNewWorkspaceUseCase.class), targetScope.getInstance(DialogRouter.class), targetScope.getInstance(ExceptionHandler.class));
  }

  /**
   * Returning the incoming scope means the dependencies come from wherever the view model is
   * requested. The false flags below mark it as neither scoped, singleton nor releasable.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
