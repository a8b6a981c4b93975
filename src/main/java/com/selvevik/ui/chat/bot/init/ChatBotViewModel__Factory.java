/*
 * Builds ChatBotViewModel for Toothpick from four bindings of the requesting scope: the chat state
 * id, the chat getter, the exception handler and the message sender. All four must be bound in
 * that scope or one of its parents; getInstance fails on the first one that is missing.
 */
package com.selvevik.ui.chat.bot.init;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.chat.messages.usecase.actions.SendNewMessageUseCase;
import com.selvevik.domain.chat.state.usecase.GetChatUseCase;
import com.selvevik.domain.common.entity.ChatStateId;
import java.lang.Override;
import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for ChatBotViewModel: each dependency is looked up by class in the scope that asks, in the
 * constructor's order, and every call builds a new instance.
 */
public final class ChatBotViewModel__Factory implements Factory<ChatBotViewModel> {
  @Override
  public ChatBotViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ChatStateId chatStateId = targetScope.getInstance(ChatStateId.class);
    GetChatUseCase getChatUseCase = targetScope.getInstance(GetChatUseCase.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    SendNewMessageUseCase sendNewMessageUseCase = targetScope.getInstance(SendNewMessageUseCase.class);
    return new ChatBotViewModel(chatStateId, getChatUseCase, exceptionHandler, sendNewMessageUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The scope the request came from is used as it is, so the instance lives wherever it was
    // asked for.
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // All flags are false, so there is no scope or singleton annotation and Toothpick neither pins
    // nor caches the instance.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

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
}
