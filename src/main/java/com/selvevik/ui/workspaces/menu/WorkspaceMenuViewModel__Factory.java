/*
 * Builds a WorkspaceMenuViewModel for the Toothpick injector. It asks the given scope for each of
 * the ten constructor dependencies, among them the environment, several workspace and account use
 * cases, the screen router and an exception handler. None of the annotation queries answers true,
 * and creation stays in the caller's scope. So each request yields a fresh view model that is not
 * cached by the injector.
 */
package com.selvevik.ui.workspaces.menu;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.account.spaces.usecase.DisableWorkspaceNotificationsUseCase;
import com.selvevik.domain.account.spaces.usecase.EnableWorkspaceNotificationsUseCase;
import com.selvevik.domain.account.spaces.usecase.GetCanNextActiveWorkspaceUseCase;
import com.selvevik.domain.account.spaces.usecase.GetSelectedWorkspacesStateUseCase;
import com.selvevik.domain.account.spaces.usecase.RemoveWorkspacesFromSelectedUseCase;
import com.selvevik.domain.account.usecase.GetAccountUseCase;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase;
import com.selvevik.ui.navigation.router.AppScreenRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class WorkspaceMenuViewModel__Factory implements Factory<WorkspaceMenuViewModel> {

  @Override
  public WorkspaceMenuViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The ten lookups are made left to right as the constructor's arguments, all against
    // targetScope. Each of these types must therefore be provided by the requesting scope or a
    // scope it can reach.
    return
        new WorkspaceMenuViewModel(
            targetScope.getInstance(Environment.class)
            , targetScope.getInstance(GetSelectedWorkspacesStateUseCase.class)
            , targetScope.getInstance(GetAccountUseCase.class)
            , targetScope.getInstance(RemoveWorkspacesFromSelectedUseCase.class)
            , targetScope.getInstance(SetWorkspaceInActiveEnvironmentUseCase.class)
            , targetScope.getInstance(AppScreenRouter.class)
            , targetScope.getInstance(EnableWorkspaceNotificationsUseCase.class)
            , targetScope.getInstance(DisableWorkspaceNotificationsUseCase.class)
            , targetScope.getInstance(GetCanNextActiveWorkspaceUseCase.class)
            , targetScope.getInstance(ExceptionHandler.class)
    );
  }

  /**
   * Returning the argument as it is means creation never moves to a parent or named scope. This
   * matches hasScopeAnnotation answering false.
   */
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
}
