/*
 * Creates MakeMainAvatarUseCase for Toothpick with the AvatarHistoryRepository bound in the given
 * scope. getTargetScope returns its argument and every flag is false, so creation happens in the
 * requesting scope and each request yields a separate use case. The repository's lifetime is left
 * to its own binding.
 */
package com.selvevik.domain.avatar.history.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class MakeMainAvatarUseCase__Factory implements Factory<MakeMainAvatarUseCase> {
  @Override
  public MakeMainAvatarUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(com.selvevik.domain.avatar.history.AvatarHistoryRepository.class);
    MakeMainAvatarUseCase makeMainAvatarUseCase = new MakeMainAvatarUseCase((com.selvevik.domain.avatar.history.AvatarHistoryRepository) parentImpl);
    return makeMainAvatarUseCase;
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
    // Reporting no scope annotation matches getTargetScope simply returning the scope it is given.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
