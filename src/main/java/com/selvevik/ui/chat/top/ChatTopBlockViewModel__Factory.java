/*
 * Builds a ChatTopBlockViewModel for toothpick from five dependencies taken from the injection
 * scope: the chat state id, an exception handler, and the chat state, call status and voice status
 * use cases. getTargetScope returns its argument and every annotation check is false, so instances
 * are built in the caller's scope and never shared by the factory.
 */
package com.selvevik.ui.chat.top;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.calls.usecase.GetCallStatusUseCase;
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase;
import com.selvevik.domain.common.entity.ChatStateId;
import com.selvevik.domain.voice.usecase.GetVoiceStatusUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatTopBlockViewModel__Factory implements Factory<ChatTopBlockViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public ChatTopBlockViewModel createInstance(Scope scope) {
    // Because getTargetScope returns its argument, the five lookups below all go to the scope
    // createInstance received.
    Scope targetScope = getTargetScope(scope);
    ChatStateId chatStateId = targetScope.getInstance(ChatStateId.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    GetChatStateUseCase getChatStateUseCase = targetScope.getInstance(GetChatStateUseCase.class);
    GetCallStatusUseCase getCallStatusUseCase = targetScope.getInstance(GetCallStatusUseCase.class);
    GetVoiceStatusUseCase getVoiceStatusUseCase = targetScope.getInstance(GetVoiceStatusUseCase.class);
    return new ChatTopBlockViewModel(chatStateId, exceptionHandler, getChatStateUseCase, getCallStatusUseCase, getVoiceStatusUseCase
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
    // False, so the class is bound to no scope and can be built in whatever scope asks for it.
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
