package com.selvevik.ui.active.workspace;

import toothpick.Factory;
import toothpick.Scope;

public final class ActiveWorkspaceViewModel__Factory implements Factory<ActiveWorkspaceViewModel> {

  @Override public ActiveWorkspaceViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new ActiveWorkspaceViewModel(targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class), targetScope.getInstance(com.selvevik.domain.environment.usecase.GetWorkspaceChangesInActiveEnvironmentUseCase.class));
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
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

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
