/*
 * Toothpick factory for the chat package's OpenChatViewModel. It gathers five dependencies from
 * one scope: the Environment, the AppScreenRouter, SetWorkspaceInActiveEnvironmentUseCase,
 * SyncChatUseCase and an ExceptionHandler. They are fetched in constructor order and handed over
 * in one call. With every annotation flag false and the target scope equal to the passed one,
 * createInstance makes a new view model each time it runs.
 */
package com.selvevik.ui.intent.chat;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.chat.state.usecase.SyncChatUseCase;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase;
import com.selvevik.ui.navigation.router.AppScreenRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class OpenChatViewModel__Factory implements Factory<OpenChatViewModel> {
  @SuppressWarnings("ALL")
  @Override
  public OpenChatViewModel createInstance(Scope scope) {
    // getTargetScope returns its argument, so all five lookups go to the scope Toothpick passed
    // in, and through it to any parent scopes where the bindings live.
    Scope parentScope = getTargetScope(scope);
    Environment environment = parentScope.getInstance(Environment.class);
    AppScreenRouter appScreenRouter = parentScope.getInstance(AppScreenRouter.class);
    SetWorkspaceInActiveEnvironmentUseCase setWorkspaceInActiveEnvironmentUseCase = parentScope.getInstance(SetWorkspaceInActiveEnvironmentUseCase.class);
    SyncChatUseCase syncChatUseCase = parentScope.getInstance(SyncChatUseCase.class);
    ExceptionHandler exceptionHandler = parentScope.getInstance(ExceptionHandler.class);
    return new OpenChatViewModel (environment, appScreenRouter, setWorkspaceInActiveEnvironmentUseCase, syncChatUseCase, exceptionHandler);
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
