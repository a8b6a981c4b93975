/*
 * Creates GetAvailableToMentionChatsUseCase for Toothpick. createInstance looks up a
 * ChatRepository in the scope it receives, passes it as the only constructor argument and returns
 * a fresh object each time.
 */
package com.selvevik.domain.chat.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetAvailableToMentionChatsUseCase__Factory implements Factory<com.selvevik.domain.chat.usecase.GetAvailableToMentionChatsUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public com.selvevik.domain.chat.usecase.GetAvailableToMentionChatsUseCase createInstance(
      Scope scope) {
    // The lookup scope is the caller's scope, because getTargetScope returns it as is.
    Scope targetScope = this.getTargetScope(scope);
    com.selvevik.domain.chat.usecase.GetAvailableToMentionChatsUseCase GetAvailableToMentionChatsUseCase = new com.selvevik.domain.chat.usecase.GetAvailableToMentionChatsUseCase(
        /* chatRepository */ targetScope.getInstance(com.selvevik.domain.chat.ChatRepository.class)
    );
    return GetAvailableToMentionChatsUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
    // These false flags keep the binding unscoped and uncached, so no instance's lifetime is tied
    // to a scope.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
