/*
 * Builds GetSavedChatStateIdUseCase instances for Toothpick from an Environment and an
 * EnvironmentChatsRepository, both looked up in the requesting scope. The Environment therefore
 * depends on the scope used, and the use case can be built only where an Environment is reachable.
 */
package com.selvevik.domain.environment.chats.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetSavedChatStateIdUseCase__Factory implements Factory<GetSavedChatStateIdUseCase> {
  @SuppressWarnings("unchecked")
  @Override
  public GetSavedChatStateIdUseCase createInstance(Scope scope) {
    // The target scope is the incoming scope, with no redirection to another scope.
    Scope targetScope = getTargetScope(scope);
    // Resolved before the repository, so a missing Environment aborts construction at this step.
    com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.domain.environment.chats.EnvironmentChatsRepository environmentChatsRepository = targetScope.getInstance(com.selvevik.domain.environment.chats.EnvironmentChatsRepository.class);
    GetSavedChatStateIdUseCase getSavedChatStateIdUseCase = new GetSavedChatStateIdUseCase(environment, environmentChatsRepository);
    return getSavedChatStateIdUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope targetScope = scope;
    return targetScope;
  }

  /**
   * With all flags false, a new use case is made for each request.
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
