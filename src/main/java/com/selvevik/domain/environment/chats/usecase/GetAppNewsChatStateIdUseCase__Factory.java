/*
 * Creates GetAppNewsChatStateIdUseCase objects for Toothpick from an Environment and an
 * EnvironmentChatsRepository, both resolved in the requesting scope. Because the Environment is
 * taken from the scope, which environment the use case sees is decided by the scope passed in.
 */
package com.selvevik.domain.environment.chats.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetAppNewsChatStateIdUseCase__Factory implements Factory<GetAppNewsChatStateIdUseCase> {
  @SuppressWarnings("unchecked")
  @Override
  public GetAppNewsChatStateIdUseCase createInstance(Scope scope) {
    // The target scope is the incoming scope itself, so both lookups start there.
    Scope targetScope = getTargetScope(scope);
    // The Environment is resolved first, and if the scope cannot provide it the repository is
    // never looked up.
    com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.domain.environment.chats.EnvironmentChatsRepository environmentChatsRepository = targetScope.getInstance(com.selvevik.domain.environment.chats.EnvironmentChatsRepository.class);
    GetAppNewsChatStateIdUseCase getAppNewsChatStateIdUseCase = new GetAppNewsChatStateIdUseCase(environment, environmentChatsRepository);
    return getAppNewsChatStateIdUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope targetScope = scope;
    return targetScope;
  }

  /**
   * Every flag is false, so use cases built for different scopes are separate objects with their
   * own environments.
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
