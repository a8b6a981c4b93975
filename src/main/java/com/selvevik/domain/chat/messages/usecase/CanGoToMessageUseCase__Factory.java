/*
 * Builds CanGoToMessageUseCase from two dependencies resolved in one Toothpick scope, a
 * GetChatStateUseCase and a ChatMessagesRepository, and passes them to the constructor in that
 * order.
 */
package com.selvevik.domain.chat.messages.usecase;

import com.selvevik.domain.chat.messages.ChatMessagesRepository;
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class CanGoToMessageUseCase__Factory implements Factory<CanGoToMessageUseCase> {
  @Override
  public CanGoToMessageUseCase createInstance(Scope scope) {
    // Both lookups use the scope from getTargetScope, which is the caller's scope, so the two
    // dependencies come from the same set of bindings.
    Scope targetScope = getTargetScope(scope);
    GetChatStateUseCase getChatStateUseCase = targetScope.getInstance(GetChatStateUseCase.class);
    ChatMessagesRepository chatMessagesRepository = targetScope.getInstance(ChatMessagesRepository.class);
    // The argument order follows the constructor: the chat-state use case first, the repository
    // second.
    return new CanGoToMessageUseCase(getChatStateUseCase, chatMessagesRepository);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // No annotation flag is set, so Toothpick builds a fresh CanGoToMessageUseCase on each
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
