/*
 * Produces a WorkspaceListDeleteViewModel from four dependencies taken from the scope passed to
 * createInstance: the environment, the use case for workspaces available for deletion, the archive
 * use case and the exception handler. Every annotation flag returns false, so the instance is
 * unscoped and uncached, and callers receive a new one per request.
 */
package com.selvevik.ui.workspace.remove;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.account.spaces.usecase.ArchiveWorkspaceUseCase;
import com.selvevik.domain.account.spaces.usecase.GetAvailableDeleteWorkspacesForAccountUseCase;
import com.selvevik.domain.environment.entity.Environment;

import toothpick.Factory;
import toothpick.Scope;

public final class WorkspaceListDeleteViewModel__Factory implements Factory<WorkspaceListDeleteViewModel> {
  @Override
  public WorkspaceListDeleteViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Environment environment = targetScope.getInstance(Environment.class);
    GetAvailableDeleteWorkspacesForAccountUseCase getAvailableDeleteWorkspacesForAccountUseCase = targetScope.getInstance(GetAvailableDeleteWorkspacesForAccountUseCase.class);
    ArchiveWorkspaceUseCase archiveWorkspaceUseCase = targetScope.getInstance(ArchiveWorkspaceUseCase.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    return new WorkspaceListDeleteViewModel(environment, getAvailableDeleteWorkspacesForAccountUseCase, archiveWorkspaceUseCase, exceptionHandler);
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
    // Returning the given scope means this factory never redirects resolution to another scope;
    // changing it would move where all four dependencies are looked up.
    return scope;
  }
}
