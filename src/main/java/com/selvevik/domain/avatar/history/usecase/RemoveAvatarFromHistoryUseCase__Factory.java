/*
 * Supplies RemoveAvatarFromHistoryUseCase to Toothpick by resolving an AvatarHistoryRepository
 * from the scope. The avatar history use cases here all depend on this repository type, so each
 * receives whatever the scope binds for it. No caching flag is set, so every call creates a new
 * instance.
 */
package com.selvevik.domain.avatar.history.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class RemoveAvatarFromHistoryUseCase__Factory implements Factory<RemoveAvatarFromHistoryUseCase> {
  @Override
  public RemoveAvatarFromHistoryUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(com.selvevik.domain.avatar.history.AvatarHistoryRepository.class);
    // The cast throws a ClassCastException if the scope's binding does not produce an
    // AvatarHistoryRepository.
    RemoveAvatarFromHistoryUseCase removeAvatarFromHistoryUseCase = new RemoveAvatarFromHistoryUseCase((com.selvevik.domain.avatar.history.AvatarHistoryRepository) parentImpl);
    return removeAvatarFromHistoryUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
