/*
 * Supplies CreateCommentsChatUseCase objects to Toothpick, giving each one an
 * EnvironmentChatsRepository taken from the requesting scope. The factory keeps no state, so each
 * call to createInstance works independently.
 */
package com.selvevik.domain.environment.chats.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class CreateCommentsChatUseCase__Factory implements Factory<CreateCommentsChatUseCase> {
  @SuppressWarnings("unchecked")
  @Override
  public CreateCommentsChatUseCase createInstance(Scope scope) {
    // Lookups use the scope passed in, because getTargetScope returns it as is.
    Scope targetScope = getTargetScope(scope);
    // If the scope cannot provide the repository, this call throws and nothing is built.
    com.selvevik.domain.environment.chats.EnvironmentChatsRepository environmentChatsRepository = targetScope.getInstance(com.selvevik.domain.environment.chats.EnvironmentChatsRepository.class);
    CreateCommentsChatUseCase createCommentsChatUseCase = new CreateCommentsChatUseCase(environmentChatsRepository);
    return createCommentsChatUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope targetScope = scope;
    return targetScope;
  }

  /**
   * With all five flags false, a new use case is created for every injection point and request.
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
