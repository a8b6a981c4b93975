/*
 * Creates CreateGroupUseCase objects for Toothpick by resolving an EnvironmentChatsRepository in
 * the requesting scope and passing it to the constructor.
 */
package com.selvevik.domain.environment.chats.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class CreateGroupUseCase__Factory implements Factory<CreateGroupUseCase> {
  @SuppressWarnings("unchecked")
  @Override
  public CreateGroupUseCase createInstance(Scope scope) {
    // The target scope is the caller's scope unchanged, so bindings visible there and in its
    // parents apply.
    Scope targetScope = getTargetScope(scope);
    // This is the same repository type the other chat use case factories request, and sharing
    // depends on its binding in the scope.
    com.selvevik.domain.environment.chats.EnvironmentChatsRepository environmentChatsRepository = targetScope.getInstance(com.selvevik.domain.environment.chats.EnvironmentChatsRepository.class);
    CreateGroupUseCase createGroupUseCase = new CreateGroupUseCase(environmentChatsRepository);
    return createGroupUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope targetScope = scope;
    return targetScope;
  }

  /**
   * All flags are false, so Toothpick caches no instance of this use case.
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
