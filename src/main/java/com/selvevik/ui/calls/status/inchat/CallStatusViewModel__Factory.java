/*
 * Builds a CallStatusViewModel for Toothpick from eight dependencies looked up in the scope it is
 * given, then calls the constructor with them in parameter order. Besides use cases and the
 * exception handler it needs a ChatStateId and both routers, so the scope must be able to supply
 * those as well. All flags are false, leaving the view model unscoped and not a singleton.
 */
package com.selvevik.ui.calls.status.inchat;

import toothpick.Factory;
import toothpick.Scope;

public final class CallStatusViewModel__Factory implements Factory<CallStatusViewModel> {
  @Override
  public CallStatusViewModel createInstance(Scope scope) {
    // getTargetScope returns its argument, so every lookup below happens in the caller's scope.
    Scope inner = getTargetScope(scope);
    com.selvevik.domain.calls.usecase.GetCallStatusUseCase getCallStatusUseCase = inner.getInstance(com.selvevik.domain.calls.usecase.GetCallStatusUseCase.class);
    com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase getActiveCallStatusUseCase = inner.getInstance(com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = inner.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    // Unlike the use cases this is a chat identifier value, so the scope passed in must be able to
    // supply one for this view model to be built.
    com.selvevik.domain.common.entity.ChatStateId chatStateId = inner.getInstance(com.selvevik.domain.common.entity.ChatStateId.class);
    com.selvevik.ui.navigation.router.AppScreenRouter appScreenRouter = inner.getInstance(com.selvevik.ui.navigation.router.AppScreenRouter.class);
    com.selvevik.ui.navigation.router.DialogRouter dialogRouter = inner.getInstance(com.selvevik.ui.navigation.router.DialogRouter.class);
    com.selvevik.domain.calls.usecase.MuteMicUseCase muteMicUseCase = inner.getInstance(com.selvevik.domain.calls.usecase.MuteMicUseCase.class);
    com.selvevik.domain.calls.usecase.UnMuteMicUseCase unMuteMicUseCase = inner.getInstance(com.selvevik.domain.calls.usecase.UnMuteMicUseCase.class);
    return new CallStatusViewModel(getCallStatusUseCase, getActiveCallStatusUseCase, exceptionHandler, chatStateId, appScreenRouter, dialogRouter, muteMicUseCase, unMuteMicUseCase);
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
