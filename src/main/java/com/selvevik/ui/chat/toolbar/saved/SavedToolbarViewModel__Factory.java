/*
 * Builds a SavedToolbarViewModel for toothpick by taking its four dependencies from the scope it
 * is asked to inject from and passing them to the constructor. Every has*Annotation answer is
 * false, so the factory reports no scope, singleton or releasable rules.
 */
package com.selvevik.ui.chat.toolbar.saved;

import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase;
import com.selvevik.domain.common.entity.ChatStateId;
import com.selvevik.featureConnectionState.domain.usecase.GetConnectionStateUseCase;
import com.selvevik.ui.navigation.router.AppScreenRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class SavedToolbarViewModel__Factory implements Factory<SavedToolbarViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public SavedToolbarViewModel createInstance(Scope scope) {
    // getTargetScope returns its argument, so every lookup below runs against the scope
    // createInstance received.
    Scope targetScope = getTargetScope(scope);
    ChatStateId chatStateId = targetScope.getInstance(ChatStateId.class);
    AppScreenRouter appScreenRouter = targetScope.getInstance(AppScreenRouter.class);
    GetChatStateUseCase getChatStateUseCase = targetScope.getInstance(GetChatStateUseCase.class);
    GetConnectionStateUseCase getConnectionStateUseCase = targetScope.getInstance(GetConnectionStateUseCase.class);
    // A new view model is built on each call, and the factory keeps no reference to it.
    return new SavedToolbarViewModel(chatStateId, appScreenRouter, getChatStateUseCase, getConnectionStateUseCase
    );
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override
  public boolean hasScopeAnnotation() {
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
}
