/*
 * Builds GetAvailableChatsUseCase instances for Toothpick by resolving an Environment and then an
 * EnvironmentChatsRepository from the requesting scope. These are passed to the constructor in
 * that order. Its wiring matches the GetAppNewsChatStateIdUseCase and GetSavedChatStateIdUseCase
 * factories.
 */
package com.selvevik.domain.environment.chats.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetAvailableChatsUseCase__Factory implements Factory<GetAvailableChatsUseCase> {
  @SuppressWarnings("unchecked")
  @Override
  public GetAvailableChatsUseCase createInstance(Scope scope) {
    // getTargetScope returns the same scope, so the Environment received is whichever one that
    // scope supplies.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.domain.environment.chats.EnvironmentChatsRepository environmentChatsRepository = targetScope.getInstance(com.selvevik.domain.environment.chats.EnvironmentChatsRepository.class);
    // Argument order follows the constructor: environment first, repository second.
    GetAvailableChatsUseCase getAvailableChatsUseCase = new GetAvailableChatsUseCase(environment, environmentChatsRepository);
    return getAvailableChatsUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope targetScope = scope;
    return targetScope;
  }

  /**
   * All flags are false, so Toothpick keeps no shared instance.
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
