/*
 * Builds a PollMessageViewModel for Toothpick. It fetches the cancel-vote, finish-poll and
 * send-vote use cases, the UI event router and the exception handler from the requesting scope,
 * then passes them straight to the constructor. getTargetScope returns the given scope and every
 * annotation flag is false. As a result, each createInstance call creates a new view model wired
 * to whatever that scope currently binds for those five types.
 */
package com.selvevik.ui.chat.messages.poll;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.chat.messages.usecase.actions.CancelMyVoteUseCase;
import com.selvevik.domain.chat.messages.usecase.actions.FinishPollUseCase;
import com.selvevik.domain.chat.messages.usecase.actions.SendVoteUseCase;
import com.selvevik.ui.events.UIEventRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class PollMessageViewModel__Factory implements Factory<PollMessageViewModel> {
  @Override
  public PollMessageViewModel createInstance(Scope scope) {
    // Every dependency is looked up in the returned scope, which here is the caller's own.
    Scope targetScope = getTargetScope(scope);
    CancelMyVoteUseCase cancelMyVoteUseCase = targetScope.getInstance(CancelMyVoteUseCase.class);
    FinishPollUseCase finishPollUseCase = targetScope.getInstance(FinishPollUseCase.class);
    SendVoteUseCase sendVoteUseCase = targetScope.getInstance(SendVoteUseCase.class);
    UIEventRouter uiEventRouter = targetScope.getInstance(UIEventRouter.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    // Arguments are positional and must stay in the constructor's order.
    return new PollMessageViewModel(cancelMyVoteUseCase, finishPollUseCase, sendVoteUseCase, uiEventRouter, exceptionHandler);
  }

  /**
   * None of the five flags is set, so no instance is cached or tied to a scope.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
