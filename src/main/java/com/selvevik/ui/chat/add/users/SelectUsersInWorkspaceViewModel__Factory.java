/*
 * Builds SelectUsersInWorkspaceViewModel for Toothpick from the workspace members use case in the
 * asking scope.
 */
package com.selvevik.ui.chat.add.users;

import com.selvevik.domain.workspace.members.usecase.GetWorkspaceMembersUseCase;
import java.lang.Override;
import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for SelectUsersInWorkspaceViewModel: each dependency is looked up by class in the scope that asks, in the
 * constructor's order, and every call builds a new instance.
 */
public final class SelectUsersInWorkspaceViewModel__Factory implements Factory<SelectUsersInWorkspaceViewModel> {
  @Override
  public SelectUsersInWorkspaceViewModel createInstance(Scope scope) {
    // The asking scope is also the target, so the lookup below starts there.
    Scope targetScope = getTargetScope(scope);
    GetWorkspaceMembersUseCase getWorkspaceMembersUseCase = targetScope.getInstance(GetWorkspaceMembersUseCase.class);
    return new SelectUsersInWorkspaceViewModel(getWorkspaceMembersUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With every flag false, no annotation ties this factory's instances to a scope or makes them
   * singletons.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
