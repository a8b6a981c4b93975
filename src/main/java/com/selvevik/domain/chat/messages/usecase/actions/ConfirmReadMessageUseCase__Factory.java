/*
 * Builds ConfirmReadMessageUseCase from two dependencies resolved in the same Toothpick scope, a
 * ChatMessagesRepository and a GetChatStateUseCase, and passes them to the constructor in that
 * order.
 */
package com.selvevik.domain.chat.messages.usecase.actions;

import com.selvevik.domain.chat.messages.ChatMessagesRepository;
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class ConfirmReadMessageUseCase__Factory implements Factory<ConfirmReadMessageUseCase> {
  @Override
  public ConfirmReadMessageUseCase createInstance(Scope scope) {
    // Both lookups use the scope from getTargetScope, which returns the caller's scope, so the
    // repository and chat-state use case come from one consistent set of bindings.
    Scope targetScope = getTargetScope(scope);
    ChatMessagesRepository repository = targetScope.getInstance(ChatMessagesRepository.class);
    GetChatStateUseCase getChatStateUseCase = targetScope.getInstance(GetChatStateUseCase.class);
    // The repository comes before the chat-state use case in the constructor call, matching the
    // order the constructor expects.
    return new ConfirmReadMessageUseCase(repository, getChatStateUseCase);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // Every annotation flag is false, so a fresh ConfirmReadMessageUseCase is built on each
    // request.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
