/*
 * Supplies GetEnvCanSendMessageChatsUseCase objects to Toothpick by combining two use cases
 * resolved in the requesting scope: a GetEnvironmentTrackedChatsUseCase and a
 * CanSendMessageUseCase. The first is normally produced by
 * GetEnvironmentTrackedChatsUseCase__Factory, which in turn needs an EnvironmentChatsRepository.
 * So a scope that cannot supply that repository fails here too.
 */
package com.selvevik.domain.environment.chats.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetEnvCanSendMessageChatsUseCase__Factory implements Factory<GetEnvCanSendMessageChatsUseCase> {
  @SuppressWarnings("unchecked")
  @Override
  public GetEnvCanSendMessageChatsUseCase createInstance(Scope scope) {
    // Both lookups go to the incoming scope unchanged.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.chats.usecase.GetEnvironmentTrackedChatsUseCase getEnvironmentTrackedChatsUseCase = targetScope.getInstance(com.selvevik.domain.environment.chats.usecase.GetEnvironmentTrackedChatsUseCase.class);
    // This is resolved only after the tracked-chats lookup succeeds, and either failure stops
    // construction.
    com.selvevik.domain.chat.messages.usecase.rules.CanSendMessageUseCase canSendMessageUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.rules.CanSendMessageUseCase.class);
    GetEnvCanSendMessageChatsUseCase getEnvCanSendMessageChatsUseCase = new GetEnvCanSendMessageChatsUseCase(getEnvironmentTrackedChatsUseCase, canSendMessageUseCase);
    return getEnvCanSendMessageChatsUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope targetScope = scope;
    return targetScope;
  }

  /**
   * Every flag is false, so each request gets a new use case.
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
