/*
 * Creates GetEnvironmentTrackedChatsUseCase objects for Toothpick from an
 * EnvironmentChatsRepository resolved in the requesting scope. The factories for
 * GetEnvCanSendMessageChatsUseCase and GetTrackableSecretP2PChatStateIdUseCase both request this
 * type as a dependency.
 */
package com.selvevik.domain.environment.chats.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetEnvironmentTrackedChatsUseCase__Factory implements Factory<GetEnvironmentTrackedChatsUseCase> {
  @SuppressWarnings("unchecked")
  @Override
  public GetEnvironmentTrackedChatsUseCase createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so the repository comes from the caller's scope
    // or its parents.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.chats.EnvironmentChatsRepository environmentChatsRepository = targetScope.getInstance(com.selvevik.domain.environment.chats.EnvironmentChatsRepository.class);
    GetEnvironmentTrackedChatsUseCase getEnvironmentTrackedChatsUseCase = new GetEnvironmentTrackedChatsUseCase(environmentChatsRepository);
    return getEnvironmentTrackedChatsUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope targetScope = scope;
    return targetScope;
  }

  /**
   * All flags are false, so those two consumers each receive their own tracked-chats object unless
   * the scope binds this type differently.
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
