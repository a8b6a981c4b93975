/*
 * Builds a ChatIntroViewModel for the Toothpick dependency injection library. It pulls four
 * dependencies from the scope Toothpick supplies, the chat state ID, the two chat use cases and
 * the exception handler, and passes them to the constructor in that order.
 */
package com.selvevik.ui.chat.intro;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase;
import com.selvevik.domain.chat.usecase.SetChatIntroAsShowedUseCase;
import com.selvevik.domain.common.entity.ChatStateId;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
        "rawtypes",
        "unchecked",
})
public final class ChatIntroViewModel__Factory implements Factory<ChatIntroViewModel> {

  @Override
  public ChatIntroViewModel createInstance(Scope scope) {
    // getTargetScope returns the given scope unchanged, so every dependency resolves from the
    // caller's scope. A new view model is constructed on every call.
    Scope targetScope = getTargetScope(scope);
    ChatStateId chatStateId = targetScope.getInstance(ChatStateId.class);
    GetChatStateUseCase getChatStateUseCase = targetScope.getInstance(GetChatStateUseCase.class);
    SetChatIntroAsShowedUseCase setChatIntroAsShowedUseCase = targetScope.getInstance(SetChatIntroAsShowedUseCase.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    return new ChatIntroViewModel(chatStateId, getChatStateUseCase, setChatIntroAsShowedUseCase, exceptionHandler);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  // All five flags are false, so the factory declares no scope, singleton or releasable
  // annotation.
  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
