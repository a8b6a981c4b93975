/*
 * Builds a ForwardSpacesViewModel for the toothpick injector by fetching its three constructor
 * dependencies from the given scope and passing them to the constructor in that order.
 */
package com.selvevik.ui.forward.spaces;

import toothpick.Factory;
import toothpick.Scope;

public final class ForwardSpacesViewModel__Factory implements Factory<com.selvevik.ui.forward.spaces.ForwardSpacesViewModel> {

  @Override
  public com.selvevik.ui.forward.spaces.ForwardSpacesViewModel createInstance(Scope scope) {
    // getTargetScope hands back the caller's scope unchanged, so every lookup below runs against
    // the scope the caller supplied.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.account.spaces.usecase.GetSelectedSpacesUseCase getSelectedSpacesUseCase = targetScope.getInstance(com.selvevik.domain.account.spaces.usecase.GetSelectedSpacesUseCase.class);
    com.selvevik.domain.account.spaces.usecase.GetWorkspaceStateUseCase getWorkspaceStateUseCase = targetScope.getInstance(com.selvevik.domain.account.spaces.usecase.GetWorkspaceStateUseCase.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    // Arguments are positional and follow the lookup order above; if any getInstance call throws,
    // this constructor is never reached.
    return new com.selvevik.ui.forward.spaces.ForwardSpacesViewModel(getSelectedSpacesUseCase, getWorkspaceStateUseCase, exceptionHandler);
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Each annotation flag here returns false, so toothpick sees no scope, singleton or releasable
   * marking for this view model.
   */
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
