/*
 * Builds CreateChannelUseCase instances for Toothpick from an EnvironmentChatsRepository resolved
 * in the requesting scope. Several chat use case factories in this package ask the scope for that
 * same repository type.
 */
package com.selvevik.domain.environment.chats.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class CreateChannelUseCase__Factory implements Factory<CreateChannelUseCase> {
  @SuppressWarnings("unchecked")
  @Override
  public CreateChannelUseCase createInstance(Scope scope) {
    // getTargetScope hands back the scope it received, so the repository is found in the caller's
    // scope or its parents.
    Scope targetScope = getTargetScope(scope);
    // Whether the use cases share one repository is decided by the scope's binding, not here.
    com.selvevik.domain.environment.chats.EnvironmentChatsRepository environmentChatsRepository = targetScope.getInstance(com.selvevik.domain.environment.chats.EnvironmentChatsRepository.class);
    CreateChannelUseCase createChannelUseCase = new CreateChannelUseCase(environmentChatsRepository);
    return createChannelUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope targetScope = scope;
    return targetScope;
  }

  /**
   * Every flag returns false, so Toothpick does not cache the use case.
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
