/*
 * Creates GetSecretChatDeletedEventsUseCase objects for Toothpick, passing in an
 * EnvironmentChatsRepository resolved from the requesting scope. It mirrors the appeared-events
 * factory, and only the constructed type differs.
 */
package com.selvevik.domain.environment.chats.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetSecretChatDeletedEventsUseCase__Factory implements Factory<GetSecretChatDeletedEventsUseCase> {
  @SuppressWarnings("unchecked")
  @Override
  public GetSecretChatDeletedEventsUseCase createInstance(Scope scope) {
    // The target scope is the caller's scope itself, so lookups start there and continue through
    // its parents.
    Scope targetScope = getTargetScope(scope);
    // Whether both event use cases share one repository depends only on the scope's binding.
    com.selvevik.domain.environment.chats.EnvironmentChatsRepository environmentChatsRepository = targetScope.getInstance(com.selvevik.domain.environment.chats.EnvironmentChatsRepository.class);
    GetSecretChatDeletedEventsUseCase getSecretChatDeletedEventsUseCase = new GetSecretChatDeletedEventsUseCase(environmentChatsRepository);
    return getSecretChatDeletedEventsUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope targetScope = scope;
    return targetScope;
  }

  /**
   * All five flags are false, so each request builds a new object.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
}
