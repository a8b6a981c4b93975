/*
 * Builds an EditMessageUseCase whenever Toothpick needs one. It takes a ChatMessagesRepository and
 * a CanEditMessageUseCase out of the requesting scope.
 */
package com.selvevik.domain.chat.messages.usecase.actions;

import com.selvevik.domain.chat.messages.ChatMessagesRepository;
import com.selvevik.domain.chat.messages.usecase.rules.CanEditMessageUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class EditMessageUseCase__Factory implements Factory<EditMessageUseCase> {
  @Override
  public EditMessageUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ChatMessagesRepository repository = targetScope.getInstance(ChatMessagesRepository.class);
    CanEditMessageUseCase canEditMessageUseCase = targetScope.getInstance(CanEditMessageUseCase.class);
    // The lookup order does not matter, but the constructor call must keep the repository first
    // and CanEditMessageUseCase second.
    return new EditMessageUseCase(repository, canEditMessageUseCase);
  }

  /**
   * All flags are false, so nothing is cached or released and every injection builds a new object.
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
