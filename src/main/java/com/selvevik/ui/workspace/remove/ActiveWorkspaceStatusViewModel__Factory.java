/*
 * Supplies ActiveWorkspaceStatusViewModel instances, resolving the environment, the app screen
 * router and the two workspace-deleted use cases from the requesting scope and passing them in
 * constructor order. Every annotation flag returns false, so the factory imposes no scope and no
 * singleton reuse, and each request builds a new view model.
 */
package com.selvevik.ui.workspace.remove;

import com.selvevik.domain.account.spaces.usecase.GetWorkspaceMeDeletedUseCase;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.domain.space.usecase.GetWorkspaceDeletedUseCase;
import com.selvevik.ui.navigation.router.AppScreenRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class ActiveWorkspaceStatusViewModel__Factory implements Factory<ActiveWorkspaceStatusViewModel> {
  @Override
  public ActiveWorkspaceStatusViewModel createInstance(Scope scope) {
    // Lookups use the incoming scope itself; if any of the four types is unbound there,
    // getInstance throws before construction.
    Scope targetScope = getTargetScope(scope);
    Environment environment = targetScope.getInstance(Environment.class);
    AppScreenRouter appScreenRouter = targetScope.getInstance(AppScreenRouter.class);
    GetWorkspaceDeletedUseCase getWorkspaceDeletedUseCase = targetScope.getInstance(GetWorkspaceDeletedUseCase.class);
    GetWorkspaceMeDeletedUseCase getWorkspaceMeDeletedUseCase = targetScope.getInstance(GetWorkspaceMeDeletedUseCase.class);
    return new ActiveWorkspaceStatusViewModel(environment, appScreenRouter, getWorkspaceDeletedUseCase, getWorkspaceMeDeletedUseCase);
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
