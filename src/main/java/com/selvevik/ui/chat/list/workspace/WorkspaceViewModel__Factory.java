/*
 * Tells the Toothpick dependency injection library how to build a WorkspaceViewModel.
 * createInstance takes the scope from getTargetScope and looks up six dependencies: the
 * environment, an exception handler and four workspace use cases. It passes them to the
 * constructor. Every has...Annotation method returns false, so Toothpick treats the result as
 * unscoped and does not cache it as a singleton.
 */
package com.selvevik.ui.chat.list.workspace;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.account.spaces.usecase.GetCanNextActiveWorkspaceUseCase;
import com.selvevik.domain.account.spaces.usecase.GetWorkspaceStateUseCase;
import com.selvevik.domain.account.spaces.usecase.UpdateAutoAddedWorkspaceStateUseCase;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class WorkspaceViewModel__Factory implements Factory<WorkspaceViewModel> {
  @Override
  public WorkspaceViewModel createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so lookups run in the caller's scope. A
    // dependency that is not bound there or in a parent scope makes getInstance throw before the
    // constructor runs.
    Scope scope_ = getTargetScope(scope);
    Environment environment = scope_.getInstance(Environment.class);
    GetWorkspaceStateUseCase getWorkspaceStateUseCase = scope_.getInstance(GetWorkspaceStateUseCase.class);
    UpdateAutoAddedWorkspaceStateUseCase updateAutoAddedWorkspaceStateUseCase = scope_.getInstance(UpdateAutoAddedWorkspaceStateUseCase.class);
    ExceptionHandler exceptionHandler = scope_.getInstance(ExceptionHandler.class);
    GetCanNextActiveWorkspaceUseCase getCanNextActiveWorkspaceUseCase = scope_.getInstance(GetCanNextActiveWorkspaceUseCase.class);
    SetWorkspaceInActiveEnvironmentUseCase setWorkspaceInActiveEnvironmentUseCase = scope_.getInstance(SetWorkspaceInActiveEnvironmentUseCase.class);
    // The arguments must follow the WorkspaceViewModel constructor's parameter order. The lookups
    // above run in that same order.
    WorkspaceViewModel workspaceViewModel = new WorkspaceViewModel(environment, getWorkspaceStateUseCase, updateAutoAddedWorkspaceStateUseCase, exceptionHandler, getCanNextActiveWorkspaceUseCase, setWorkspaceInActiveEnvironmentUseCase);
    return workspaceViewModel;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

}
