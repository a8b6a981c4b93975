/*
 * Builds a CallsHistoryViewModel for Toothpick by resolving its ten collaborators from the
 * injection scope and passing them to the constructor. createInstance first asks getTargetScope
 * which scope to read from. It then fetches each dependency with getInstance and calls the
 * constructor only after all ten resolve. The boolean methods report that the type carries no
 * scope, singleton or releasable annotation.
 */
package com.selvevik.ui.calls.history;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.calls.history.usecase.DeleteCallFromHistoryUseCase;
import com.selvevik.domain.calls.history.usecase.GetCallsHistoryUseCase;
import com.selvevik.domain.calls.history.usecase.MarkPastCallAsSeenUseCase;
import com.selvevik.domain.calls.usecase.CanStartCallUseCase;
import com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase;
import com.selvevik.domain.calls.usecase.StartExternalVideoCallUseCase;
import com.selvevik.domain.chat.state.usecase.GetChatStateIdUseCase;
import com.selvevik.domain.user.usecase.GetUserOnceUseCase;
import com.selvevik.ui.navigation.router.AppScreenRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class CallsHistoryViewModel__Factory implements Factory<CallsHistoryViewModel> {
  @Override
  public CallsHistoryViewModel createInstance(Scope scope) {
    // getTargetScope hands back the scope it is given, so every dependency comes from the caller's
    // scope rather than a parent or annotated one.
    Scope targetScope = getTargetScope(scope);
    GetCallsHistoryUseCase getCallsHistoryUseCase = targetScope.getInstance(GetCallsHistoryUseCase.class);
    DeleteCallFromHistoryUseCase deleteCallFromHistoryUseCase = targetScope.getInstance(DeleteCallFromHistoryUseCase.class);
    MarkPastCallAsSeenUseCase markPastCallAsSeenUseCase = targetScope.getInstance(MarkPastCallAsSeenUseCase.class);
    CanStartCallUseCase canStartCallUseCase = targetScope.getInstance(CanStartCallUseCase.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    StartExternalVideoCallUseCase startExternalVideoCallUseCase = targetScope.getInstance(StartExternalVideoCallUseCase.class);
    GetActiveCallStatusUseCase getActiveCallStatusUseCase = targetScope.getInstance(GetActiveCallStatusUseCase.class);
    GetChatStateIdUseCase getChatStateIdUseCase = targetScope.getInstance(GetChatStateIdUseCase.class);
    AppScreenRouter appScreenRouter = targetScope.getInstance(AppScreenRouter.class);
    GetUserOnceUseCase getUserOnceUseCase = targetScope.getInstance(GetUserOnceUseCase.class);
    // Argument order must match the constructor's parameter order. If any getInstance above
    // throws, the exception propagates and no view model is built.
    return new CallsHistoryViewModel(getCallsHistoryUseCase, deleteCallFromHistoryUseCase, markPastCallAsSeenUseCase, canStartCallUseCase, exceptionHandler, startExternalVideoCallUseCase, getActiveCallStatusUseCase, getChatStateIdUseCase, appScreenRouter, getUserOnceUseCase);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // With every flag false the view model is unscoped and not a singleton, so nothing marks it
    // for caching or release.
    return false;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
