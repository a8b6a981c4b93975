/*
 * Provides GetAvatarHistoryUseCase to Toothpick by resolving an AvatarHistoryRepository from the
 * requesting scope and passing it to the constructor. It is also reached indirectly when
 * CanOpenAvatarHistoryUseCase is built, since that factory asks the scope for this use case.
 * Nothing is cached, because all annotation flags are false.
 */
package com.selvevik.domain.avatar.history.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetAvatarHistoryUseCase__Factory implements Factory<GetAvatarHistoryUseCase> {
  @Override
  public GetAvatarHistoryUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(com.selvevik.domain.avatar.history.AvatarHistoryRepository.class);
    GetAvatarHistoryUseCase getAvatarHistoryUseCase = new GetAvatarHistoryUseCase((com.selvevik.domain.avatar.history.AvatarHistoryRepository) parentImpl);
    return getAvatarHistoryUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the argument unchanged keeps resolution in the caller's scope.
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
