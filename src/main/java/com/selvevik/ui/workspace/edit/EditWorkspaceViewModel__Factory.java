/*
 * Builds an EditWorkspaceViewModel for the Toothpick injector by resolving its four constructor
 * dependencies from a scope and passing them in parameter order. The annotation flags all report
 * false, so the view model is not cached or tied to a scope, and each request creates a new
 * instance.
 */
package com.selvevik.ui.workspace.edit;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.account.spaces.usecase.GetWorkspaceStateUseCase;
import com.selvevik.domain.account.spaces.usecase.UpdateWorkspaceUseCase;
import com.selvevik.domain.environment.entity.Environment;

import toothpick.Factory;
import toothpick.Scope;

public final class EditWorkspaceViewModel__Factory implements Factory<EditWorkspaceViewModel> {
  @Override
  public EditWorkspaceViewModel createInstance(Scope scope) {
    // getTargetScope hands back the scope it was given, so lookups start in the caller's scope and
    // can reach its parents.
    Scope targetScope = getTargetScope(scope);
    // If any dependency cannot be resolved, Toothpick throws here and the constructor never runs.
    Object parentImpl0 = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    Object parentImpl1 = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    Object parentImpl2 = targetScope.getInstance(com.selvevik.domain.account.spaces.usecase.GetWorkspaceStateUseCase.class);
    Object parentImpl3 = targetScope.getInstance(com.selvevik.domain.account.spaces.usecase.UpdateWorkspaceUseCase.class);
    // The casts hold because getInstance returns an instance of the class it was asked for.
    EditWorkspaceViewModel editWorkspaceViewModel = new EditWorkspaceViewModel((Environment) parentImpl0, (ExceptionHandler) parentImpl1, (GetWorkspaceStateUseCase) parentImpl2, (UpdateWorkspaceUseCase) parentImpl3);
    return editWorkspaceViewModel;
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
