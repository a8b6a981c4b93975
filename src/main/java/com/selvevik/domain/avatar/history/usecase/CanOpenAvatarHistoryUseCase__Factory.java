/*
 * Assembles a CanOpenAvatarHistoryUseCase for Toothpick from three collaborators fetched out of
 * one scope: a GetUserUseCase, a GetAvatarHistoryUseCase and a GetFeatureEnabledUseCase. They are
 * resolved in that order and passed by position, so the constructor's parameter order must match.
 * All annotation flags are false, so each created instance is unscoped and uncached.
 */
package com.selvevik.domain.avatar.history.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class CanOpenAvatarHistoryUseCase__Factory implements Factory<CanOpenAvatarHistoryUseCase> {
  @Override
  public CanOpenAvatarHistoryUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(com.selvevik.domain.user.usecase.GetUserUseCase.class);
    Object parentImpl_;
    // GetAvatarHistoryUseCase has its own factory, so this lookup may in turn resolve an
    // AvatarHistoryRepository from the same scope.
    parentImpl_ = targetScope.getInstance(com.selvevik.domain.avatar.history.usecase.GetAvatarHistoryUseCase.class);
    Object parentImpl_2;
    parentImpl_2 = targetScope.getInstance(com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase.class);
    CanOpenAvatarHistoryUseCase canOpenAvatarHistoryUseCase = new CanOpenAvatarHistoryUseCase((com.selvevik.domain.user.usecase.GetUserUseCase) parentImpl, (com.selvevik.domain.avatar.history.usecase.GetAvatarHistoryUseCase) parentImpl_, (com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase) parentImpl_2);
    return canOpenAvatarHistoryUseCase;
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
