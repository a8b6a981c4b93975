/*
 * Builds DeleteAnyMessagesUseCase from three dependencies resolved in one Toothpick scope: a
 * ChatMessagesRepository and two rule use cases, one for deleting other people's messages and one
 * for deleting the user's own.
 */
package com.selvevik.domain.chat.messages.usecase.actions;

import com.selvevik.domain.chat.messages.ChatMessagesRepository;
import com.selvevik.domain.chat.messages.usecase.rules.CanDeleteMyMessageUseCase;
import com.selvevik.domain.chat.messages.usecase.rules.CanDeleteNotMyMessageUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class DeleteAnyMessagesUseCase__Factory implements Factory<DeleteAnyMessagesUseCase> {
  @Override
  public DeleteAnyMessagesUseCase createInstance(Scope scope) {
    // All three lookups go through the scope from getTargetScope, which is the caller's scope, so
    // the repository and both rule use cases come from the same bindings.
    Scope targetScope = getTargetScope(scope);
    ChatMessagesRepository repository = targetScope.getInstance(ChatMessagesRepository.class);
    CanDeleteNotMyMessageUseCase canDeleteNotMyMessageUseCase = targetScope.getInstance(CanDeleteNotMyMessageUseCase.class);
    CanDeleteMyMessageUseCase canDeleteMyMessageUseCase = targetScope.getInstance(CanDeleteMyMessageUseCase.class);
    // The argument order follows the constructor: the repository, then the not-my-message rule,
    // then the my-message rule; swapping the two rules would not compile because their types
    // differ.
    return new DeleteAnyMessagesUseCase(repository, canDeleteNotMyMessageUseCase, canDeleteMyMessageUseCase);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // Every annotation query answers false, so each request creates a new DeleteAnyMessagesUseCase
    // rather than reusing one.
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
