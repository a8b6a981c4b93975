/*
 * Builds an AutoMessagesDeletionOptionsViewModel for the Toothpick container. createInstance
 * resolves five dependencies from the caller's own scope, which getTargetScope returns unchanged,
 * and passes them to the constructor in the same order. That scope must provide the ChatStateId,
 * the enable and disable use cases, the chat-state reader and the ExceptionHandler. Every
 * annotation check returns false, so the class is not marked scoped, singleton or releasable.
 */
package com.selvevik.ui.auto.messages.deletion;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.chat.state.usecase.DisableAutoDeleteMessagesUseCase;
import com.selvevik.domain.chat.state.usecase.EnableAutoDeleteMessagesUseCase;
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase;
import com.selvevik.domain.common.entity.ChatStateId;

import toothpick.Factory;
import toothpick.Scope;

public final class AutoMessagesDeletionOptionsViewModel__Factory implements Factory<AutoMessagesDeletionOptionsViewModel> {
  @Override
  public AutoMessagesDeletionOptionsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ChatStateId chatStateId = targetScope.getInstance(ChatStateId.class);
    EnableAutoDeleteMessagesUseCase enableAutoDeleteMessagesUseCase = targetScope.getInstance(EnableAutoDeleteMessagesUseCase.class);
    DisableAutoDeleteMessagesUseCase disableAutoDeleteMessagesUseCase = targetScope.getInstance(DisableAutoDeleteMessagesUseCase.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    GetChatStateUseCase getChatStateUseCase = targetScope.getInstance(GetChatStateUseCase.class);
    // Argument order must match the constructor, and because the enable and disable use cases are
    // different types, swapping them would not compile.
    return new AutoMessagesDeletionOptionsViewModel(chatStateId, enableAutoDeleteMessagesUseCase, disableAutoDeleteMessagesUseCase, exceptionHandler, getChatStateUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
