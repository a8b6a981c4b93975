/*
 * Toothpick factory for the invite package's OpenChatViewModel, a separate class from the chat
 * package's view model of the same simple name. It resolves the Environment,
 * GetChatStateIdUseCase, AppScreenRouter and SetWorkspaceInActiveEnvironmentUseCase from one scope
 * and passes them to the constructor in that order. All annotation flags are false, so
 * createInstance produces a new instance on each call.
 */
package com.selvevik.ui.intent.chat.invite;

import com.selvevik.domain.chat.state.usecase.GetChatStateIdUseCase;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase;
import com.selvevik.ui.navigation.router.AppScreenRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class OpenChatViewModel__Factory implements Factory<OpenChatViewModel> {
  @SuppressWarnings("ALL")
  @Override
  public OpenChatViewModel createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    Environment environment = parentScope.getInstance(Environment.class);
    // This view model takes GetChatStateIdUseCase where the chat package's version takes
    // SyncChatUseCase and an ExceptionHandler, so changing one factory does not affect the other.
    GetChatStateIdUseCase getChatStateIdUseCase = parentScope.getInstance(GetChatStateIdUseCase.class);
    AppScreenRouter appScreenRouter = parentScope.getInstance(AppScreenRouter.class);
    SetWorkspaceInActiveEnvironmentUseCase setWorkspaceInActiveEnvironmentUseCase = parentScope.getInstance(SetWorkspaceInActiveEnvironmentUseCase.class);
    return new OpenChatViewModel (environment, getChatStateIdUseCase, appScreenRouter, setWorkspaceInActiveEnvironmentUseCase);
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
