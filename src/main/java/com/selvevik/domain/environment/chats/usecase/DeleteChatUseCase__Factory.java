/*
 * Supplies DeleteChatUseCase objects to Toothpick, each given an EnvironmentChatsRepository
 * resolved from the requesting scope.
 */
package com.selvevik.domain.environment.chats.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class DeleteChatUseCase__Factory implements Factory<DeleteChatUseCase> {
  @SuppressWarnings("unchecked")
  @Override
  public DeleteChatUseCase createInstance(Scope scope) {
    // getTargetScope returns its argument, so resolution happens in the caller's scope and its
    // parents.
    Scope targetScope = getTargetScope(scope);
    // If no repository binding is reachable from that scope, this call throws and no use case is
    // returned.
    com.selvevik.domain.environment.chats.EnvironmentChatsRepository environmentChatsRepository = targetScope.getInstance(com.selvevik.domain.environment.chats.EnvironmentChatsRepository.class);
    DeleteChatUseCase deleteChatUseCase = new DeleteChatUseCase(environmentChatsRepository);
    return deleteChatUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope targetScope = scope;
    return targetScope;
  }

  /**
   * No caching flag is set, so Toothpick calls createInstance again for each request.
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
