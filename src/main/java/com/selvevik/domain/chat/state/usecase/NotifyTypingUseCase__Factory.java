/*
 * Supplies Toothpick with a NotifyTypingUseCase whose only dependency is the ChatStateRepository
 * from the requesting scope. No annotation flag is set, so each request gets a fresh object.
 */
package com.selvevik.domain.chat.state.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class NotifyTypingUseCase__Factory implements Factory<com.selvevik.domain.chat.state.usecase.NotifyTypingUseCase> {
  @Override
  public com.selvevik.domain.chat.state.usecase.NotifyTypingUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.chat.state.ChatStateRepository chatStateRepository = targetScope.getInstance(com.selvevik.domain.chat.state.ChatStateRepository.class);
    return new com.selvevik.domain.chat.state.usecase.NotifyTypingUseCase(chatStateRepository);
  }

  /**
   * Lookups start from the scope the request came from.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
