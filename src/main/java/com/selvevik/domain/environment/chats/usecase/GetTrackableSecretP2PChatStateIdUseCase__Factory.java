/*
 * Builds GetTrackableSecretP2PChatStateIdUseCase instances for Toothpick from a
 * GetEnvironmentTrackedChatsUseCase resolved in the requesting scope. That dependency is normally
 * built by its own factory from an EnvironmentChatsRepository, so the scope must also be able to
 * supply that repository.
 */
package com.selvevik.domain.environment.chats.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetTrackableSecretP2PChatStateIdUseCase__Factory implements Factory<GetTrackableSecretP2PChatStateIdUseCase> {
  @SuppressWarnings("unchecked")
  @Override
  public GetTrackableSecretP2PChatStateIdUseCase createInstance(Scope scope) {
    // getTargetScope returns its argument, so resolution happens in the caller's scope.
    Scope targetScope = getTargetScope(scope);
    // A failure while building the tracked-chats use case surfaces here and prevents this use case
    // from being created.
    com.selvevik.domain.environment.chats.usecase.GetEnvironmentTrackedChatsUseCase getEnvironmentTrackedChatsUseCase = targetScope.getInstance(com.selvevik.domain.environment.chats.usecase.GetEnvironmentTrackedChatsUseCase.class);
    GetTrackableSecretP2PChatStateIdUseCase getTrackableSecretP2PChatStateIdUseCase = new GetTrackableSecretP2PChatStateIdUseCase(getEnvironmentTrackedChatsUseCase);
    return getTrackableSecretP2PChatStateIdUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope targetScope = scope;
    return targetScope;
  }

  /**
   * Every flag is false, so Toothpick builds a new instance on each request.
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
