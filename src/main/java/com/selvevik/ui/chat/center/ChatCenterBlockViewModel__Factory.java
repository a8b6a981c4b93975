/*
 * Creates the chat center-block view model from four dependencies resolved in a Toothpick scope.
 * It shares the chat state id and state use case with the bottom-block factory but adds the
 * intro-shown use case. Like that factory, it reports no scope, singleton or releasable
 * annotation.
 */
package com.selvevik.ui.chat.center;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase;
import com.selvevik.domain.chat.usecase.GetChatIntroShowedStateUseCase;
import com.selvevik.domain.common.entity.ChatStateId;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatCenterBlockViewModel__Factory implements Factory<ChatCenterBlockViewModel> {

  @Override
    public ChatCenterBlockViewModel createInstance(Scope scope) {
    // The lookup runs against the scope handed in, and Toothpick walks up to parent scopes when a
    // type is not bound there, so a ChatStateId bound higher up is still found.
    Scope targetScope = getTargetScope(scope);
        ChatStateId chatStateId = targetScope.getInstance(ChatStateId.class);
        ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
        GetChatStateUseCase getChatStateUseCase = targetScope.getInstance(GetChatStateUseCase.class);
        GetChatIntroShowedStateUseCase getChatIntroShowedStateUseCase = targetScope.getInstance(GetChatIntroShowedStateUseCase.class);
        // ExceptionHandler is second here, unlike the bottom-block view model where it comes last;
        // the locals follow this constructor's own signature.
        ChatCenterBlockViewModel chatCenterBlockViewModel = new ChatCenterBlockViewModel(chatStateId, exceptionHandler, getChatStateUseCase, getChatIntroShowedStateUseCase);
        return chatCenterBlockViewModel;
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
    public boolean hasProvidesSingletonAnnotation() {
        return false;
      }

  @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
      }

  /**
   * False here means each request through this factory yields a separate view model instead of one
   * shared instance.
   */
  @Override
    public boolean hasSingletonAnnotation() {
        return false;
      }

  @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
      }

}
