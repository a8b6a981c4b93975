/*
 * Builds CreateSecretP2PUseCase instances for Toothpick from two dependencies resolved in the
 * requesting scope: a CanCreateSecretP2PUseCase and an EnvironmentChatsRepository. The first of
 * these is the object produced by CanCreateSecretP2PUseCase__Factory unless the scope binds that
 * type otherwise.
 */
package com.selvevik.domain.environment.chats.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class CreateSecretP2PUseCase__Factory implements Factory<CreateSecretP2PUseCase> {
  @SuppressWarnings("unchecked")
  @Override
  public CreateSecretP2PUseCase createInstance(Scope scope) {
    // Both lookups go to the incoming scope, which getTargetScope returns unchanged.
    Scope targetScope = getTargetScope(scope);
    // This lookup runs first, so a missing GetUserOnceUseCase binding needed by the checker fails
    // here before the repository is touched.
    com.selvevik.domain.environment.chats.usecase.CanCreateSecretP2PUseCase canCreateSecretP2PUseCase = targetScope.getInstance(com.selvevik.domain.environment.chats.usecase.CanCreateSecretP2PUseCase.class);
    com.selvevik.domain.environment.chats.EnvironmentChatsRepository environmentChatsRepository = targetScope.getInstance(com.selvevik.domain.environment.chats.EnvironmentChatsRepository.class);
    // The constructor takes the checker first and the repository second, and the arguments must
    // keep this order.
    CreateSecretP2PUseCase createSecretP2PUseCase = new CreateSecretP2PUseCase(canCreateSecretP2PUseCase, environmentChatsRepository);
    return createSecretP2PUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope targetScope = scope;
    return targetScope;
  }

  /**
   * All flags are false, so every request builds a new use case.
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
