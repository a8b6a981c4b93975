/*
 * Supplies GetSecretChatAppearedEventsUseCase objects to Toothpick, each built around an
 * EnvironmentChatsRepository resolved from the requesting scope. The factory for the matching
 * deleted-events use case is wired the same way.
 */
package com.selvevik.domain.environment.chats.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetSecretChatAppearedEventsUseCase__Factory implements Factory<GetSecretChatAppearedEventsUseCase> {
  @SuppressWarnings("unchecked")
  @Override
  public GetSecretChatAppearedEventsUseCase createInstance(Scope scope) {
    // getTargetScope passes the scope through unchanged, so the repository binding visible to the
    // caller is the one used.
    Scope targetScope = getTargetScope(scope);
    // If that scope cannot supply the repository, this lookup throws.
    com.selvevik.domain.environment.chats.EnvironmentChatsRepository environmentChatsRepository = targetScope.getInstance(com.selvevik.domain.environment.chats.EnvironmentChatsRepository.class);
    GetSecretChatAppearedEventsUseCase getSecretChatAppearedEventsUseCase = new GetSecretChatAppearedEventsUseCase(environmentChatsRepository);
    return getSecretChatAppearedEventsUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope targetScope = scope;
    return targetScope;
  }

  /**
   * Every flag is false, so Toothpick caches no instance of this use case.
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
