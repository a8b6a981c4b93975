/*
 * Builds a SavedChatMenuViewModel for Toothpick from four dependencies taken from the given scope:
 * the chat state id, the clear-history use case, the required-chat-id use case and the screen
 * router. They are passed to the constructor in that order. Each annotation flag returns false, so
 * the factory declares no scope, singleton or releasable behaviour.
 */
package com.selvevik.ui.saved.chat.menu;

import com.selvevik.domain.chat.messages.usecase.actions.ClearChatHistoryForEveryoneUseCase;
import com.selvevik.domain.chat.usecase.GetRequiredChatIdUseCase;
import com.selvevik.domain.common.entity.ChatStateId;
import com.selvevik.ui.navigation.router.AppScreenRouter;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SavedChatMenuViewModel__Factory implements Factory<SavedChatMenuViewModel> {
  @Override public SavedChatMenuViewModel createInstance(Scope scope) {
    // getTargetScope returns its argument, so all four lookups hit the caller's scope. A binding
    // missing there makes the matching getInstance call fail before any view model is created.
    Scope targetScope = getTargetScope(scope);
    ChatStateId chatStateId = targetScope.getInstance(ChatStateId.class);
    ClearChatHistoryForEveryoneUseCase clearChatHistoryForEveryoneUseCase = targetScope.getInstance(ClearChatHistoryForEveryoneUseCase.class);
    GetRequiredChatIdUseCase getRequiredChatIdUseCase = targetScope.getInstance(GetRequiredChatIdUseCase.class);
    AppScreenRouter appScreenRouter = targetScope.getInstance(AppScreenRouter.class);
    return new SavedChatMenuViewModel(chatStateId, clearChatHistoryForEveryoneUseCase, getRequiredChatIdUseCase, appScreenRouter);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
