/*
 * Creates a DeleteMessageUseCase for Toothpick. It takes a ChatMessagesRepository and a
 * CanDeleteMessageUseCase from the scope it is given and passes both to the constructor in that
 * order.
 */
package com.selvevik.domain.chat.messages.usecase.actions;

import com.selvevik.domain.chat.messages.ChatMessagesRepository;
import com.selvevik.domain.chat.messages.usecase.rules.CanDeleteMessageUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class DeleteMessageUseCase__Factory implements Factory<DeleteMessageUseCase> {
  @Override
  public DeleteMessageUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ChatMessagesRepository repository = targetScope.getInstance(ChatMessagesRepository.class);
    CanDeleteMessageUseCase canDeleteMessageUseCase = targetScope.getInstance(CanDeleteMessageUseCase.class);
    // The argument order must match the constructor. Both values come from the same scope, so they
    // share whatever bindings that scope holds.
    return new DeleteMessageUseCase(repository, canDeleteMessageUseCase);
  }

  /**
   * Every flag is false, so Toothpick caches nothing and calls createInstance again on each
   * request.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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
