/*
 * Builds the share screen view model for Toothpick by pulling six collaborators out of the scope
 * passed in and handing them to the constructor in a fixed order. getTargetScope returns that same
 * scope, so lookups run in whatever scope the caller injects from. All the annotation flags are
 * false, so Toothpick keeps no instance between requests.
 */
package com.selvevik.featureshare.presentation;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.account.spaces.usecase.GetSelectedSpacesUseCase;
import com.selvevik.domain.account.spaces.usecase.GetWorkspaceStateUseCase;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase;
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class ShareViewModel__Factory implements Factory<ShareViewModel> {
  @Override
  public ShareViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments are resolved one at a time in this order, and the order must match the
    // constructor's parameter order.
    return new ShareViewModel(
        targetScope.getInstance(GetSelectedSpacesUseCase.class), 
        targetScope.getInstance(SetWorkspaceInActiveEnvironmentUseCase.class), 
        targetScope.getInstance(GetWorkspaceStateUseCase.class), 
        targetScope.getInstance(Environment.class), 
        targetScope.getInstance(GetActiveEnvironmentUseCase.class), 
        targetScope.getInstance(ExceptionHandler.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
