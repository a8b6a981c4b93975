/*
 * Supplies CancelMediaUploadingUseCase to Toothpick: the scope passed to createInstance yields a
 * ChatMessagesRepository, which becomes the use case's only constructor argument.
 */
package com.selvevik.domain.chat.messages.usecase.actions;

import com.selvevik.domain.chat.messages.ChatMessagesRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class CancelMediaUploadingUseCase__Factory implements Factory<CancelMediaUploadingUseCase> {
  @Override
  public CancelMediaUploadingUseCase createInstance(Scope scope) {
    // Lookups run in the scope returned by getTargetScope, which is always the scope received, not
    // a parent or root scope.
    Scope targetScope = getTargetScope(scope);
    ChatMessagesRepository repository = targetScope.getInstance(ChatMessagesRepository.class);
    return new CancelMediaUploadingUseCase(repository);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // No annotation flag is set, so no CancelMediaUploadingUseCase is reused and each injection
    // triggers createInstance.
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
