/*
 * Builds a WorkspaceListViewModel by taking each of its five constructor dependencies from the
 * scope it is asked in and passing them to the constructor in parameter order. Every annotation
 * flag returns false, so the factory binds the view model to no scope and marks it neither
 * singleton nor releasable, and Toothpick creates a new instance on each request.
 */
package com.selvevik.ui.workspace.list;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.account.spaces.usecase.AddWorkspacesToSelectedUseCase;
import com.selvevik.domain.account.spaces.usecase.GetAllAvailableWorkspacesForAccountUseCase;
import com.selvevik.domain.account.spaces.usecase.RemoveWorkspacesFromSelectedUseCase;
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class WorkspaceListViewModel__Factory implements Factory<WorkspaceListViewModel> {
  @Override
  public WorkspaceListViewModel createInstance(Scope scope) {
    // getTargetScope hands back the given scope unchanged, so every lookup below resolves in the
    // requesting scope; if any of the five types has no binding there, getInstance fails before
    // the constructor runs.
    Scope targetScope = getTargetScope(scope);
    GetAllAvailableWorkspacesForAccountUseCase getAllAvailableWorkspacesForAccountUseCase = targetScope.getInstance(GetAllAvailableWorkspacesForAccountUseCase.class);
    AddWorkspacesToSelectedUseCase addWorkspacesToSelectedUseCase = targetScope.getInstance(AddWorkspacesToSelectedUseCase.class);
    RemoveWorkspacesFromSelectedUseCase removeWorkspacesFromSelectedUseCase = targetScope.getInstance(RemoveWorkspacesFromSelectedUseCase.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    GetFeatureEnabledUseCase getFeatureEnabledUseCase = targetScope.getInstance(GetFeatureEnabledUseCase.class);
    return new WorkspaceListViewModel(getAllAvailableWorkspacesForAccountUseCase, addWorkspacesToSelectedUseCase, removeWorkspacesFromSelectedUseCase, exceptionHandler, getFeatureEnabledUseCase);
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
