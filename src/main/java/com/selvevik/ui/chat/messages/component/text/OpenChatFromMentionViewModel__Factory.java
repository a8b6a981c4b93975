/*
 * Produces an OpenChatFromMentionViewModel for each request. It supplies the environment, the chat
 * sync use case, the screen router, the use case that sets the active environment's workspace, and
 * the exception handler, all resolved from the caller's scope. The result is neither cached nor
 * scope-bound.
 */
package com.selvevik.ui.chat.messages.component.text;

import toothpick.Factory;
import toothpick.Scope;

public final class OpenChatFromMentionViewModel__Factory implements Factory<OpenChatFromMentionViewModel> {
  @Override
  public OpenChatFromMentionViewModel createInstance(Scope scope) {
    // Resolution uses the requesting scope directly, so the Environment instance is whichever one
    // that scope or its ancestors bind.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.domain.chat.state.usecase.SyncChatUseCase syncChatUseCase = targetScope.getInstance(com.selvevik.domain.chat.state.usecase.SyncChatUseCase.class);
    com.selvevik.ui.navigation.router.AppScreenRouter appScreenRouter = targetScope.getInstance(com.selvevik.ui.navigation.router.AppScreenRouter.class);
    com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase setWorkspaceInActiveEnvironmentUseCase = targetScope.getInstance(com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    // Arguments are passed in constructor order. Their five distinct types make any reorder a
    // compile error.
    return new OpenChatFromMentionViewModel(
       environment,
       syncChatUseCase,
       appScreenRouter,
       setWorkspaceInActiveEnvironmentUseCase,
       exceptionHandler
    );
  }
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }
  /**
   * Echoing the caller's scope means the view model lives with its requester, since no scope
   * annotation redirects the lookup elsewhere.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
