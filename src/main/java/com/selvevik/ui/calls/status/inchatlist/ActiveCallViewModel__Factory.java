/*
 * Builds an ActiveCallViewModel for Toothpick from five dependencies looked up in the given scope
 * and passed to the constructor in parameter order. It needs no chat identifier, only the
 * active-call status, mute and unmute use cases, the app router and the exception handler. All
 * flags return false, so the view model is unscoped and not a singleton.
 */
package com.selvevik.ui.calls.status.inchatlist;

import toothpick.Factory;
import toothpick.Scope;

public final class ActiveCallViewModel__Factory implements Factory<ActiveCallViewModel> {
  @Override
  public ActiveCallViewModel createInstance(Scope scope) {
    // getTargetScope does not redirect lookups; they use the scope that was passed in.
    Scope inner = getTargetScope(scope);
    com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase getActiveCallStatusUseCase = inner.getInstance(com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = inner.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    com.selvevik.ui.navigation.router.AppScreenRouter appScreenRouter = inner.getInstance(com.selvevik.ui.navigation.router.AppScreenRouter.class);
    com.selvevik.domain.calls.usecase.MuteMicUseCase muteMicUseCase = inner.getInstance(com.selvevik.domain.calls.usecase.MuteMicUseCase.class);
    com.selvevik.domain.calls.usecase.UnMuteMicUseCase unMuteMicUseCase = inner.getInstance(com.selvevik.domain.calls.usecase.UnMuteMicUseCase.class);
    return new ActiveCallViewModel(getActiveCallStatusUseCase, exceptionHandler, appScreenRouter, muteMicUseCase, unMuteMicUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
