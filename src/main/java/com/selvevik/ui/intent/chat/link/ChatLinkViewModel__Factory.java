/*
 * Builds a ChatLinkViewModel when Toothpick asks for one. It resolves five collaborators from the
 * scope passed to createInstance and hands them to the constructor. Because getTargetScope returns
 * that same scope, lookups go to it and its parents rather than to some fixed scope.
 */
package com.selvevik.ui.intent.chat.link;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatLinkViewModel__Factory implements Factory<com.selvevik.ui.intent.chat.link.ChatLinkViewModel> {
  @Override public com.selvevik.ui.intent.chat.link.ChatLinkViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.entity.Environment environment = (com.selvevik.domain.environment.entity.Environment) targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.domain.chat.state.usecase.SyncChatUseCase syncChatUseCase = (com.selvevik.domain.chat.state.usecase.SyncChatUseCase) targetScope.getInstance(com.selvevik.domain.chat.state.usecase.SyncChatUseCase.class);
    com.selvevik.ui.navigation.router.AppScreenRouter appScreenRouter = (com.selvevik.ui.navigation.router.AppScreenRouter) targetScope.getInstance(com.selvevik.ui.navigation.router.AppScreenRouter.class);
    com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase setWorkspaceInActiveEnvironmentUseCase = (com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase) targetScope.getInstance(com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = (com.selvevik.common.exception.ExceptionHandler) targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    // The constructor takes its arguments by position, so this order must match its parameter
    // list. If any getInstance call above throws, nothing is constructed.
    return new com.selvevik.ui.intent.chat.link.ChatLinkViewModel(environment, syncChatUseCase, appScreenRouter, setWorkspaceInActiveEnvironmentUseCase, exceptionHandler);
  }

  /**
   * All five annotation flags return false, so Toothpick treats the view model as unscoped. It
   * runs createInstance again for every injection instead of caching one instance.
   */
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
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

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
