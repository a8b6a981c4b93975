/*
 * Supplies Toothpick with a DeleteMyMessagesUseCase built from a ChatMessagesRepository and a
 * CanDeleteMyMessageUseCase. Both are fetched from the scope that asks for the instance.
 */
package com.selvevik.domain.chat.messages.usecase.actions;

import com.selvevik.domain.chat.messages.ChatMessagesRepository;
import com.selvevik.domain.chat.messages.usecase.rules.CanDeleteMyMessageUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class DeleteMyMessagesUseCase__Factory implements Factory<DeleteMyMessagesUseCase> {
  @Override
  public DeleteMyMessagesUseCase createInstance(Scope scope) {
    // getTargetScope returns its argument, so lookups start in the requesting scope. Toothpick
    // falls back to parent scopes when that scope has no binding.
    Scope targetScope = getTargetScope(scope);
    ChatMessagesRepository repository = targetScope.getInstance(ChatMessagesRepository.class);
    CanDeleteMyMessageUseCase canDeleteMyMessageUseCase = targetScope.getInstance(CanDeleteMyMessageUseCase.class);
    return new DeleteMyMessagesUseCase(repository, canDeleteMyMessageUseCase);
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * No singleton marking is set, so each request gets a fresh instance.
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
