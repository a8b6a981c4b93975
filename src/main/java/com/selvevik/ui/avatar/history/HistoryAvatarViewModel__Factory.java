/*
 * Builds a HistoryAvatarViewModel for the Toothpick container by resolving ten dependencies from
 * the caller's scope, which getTargetScope returns unchanged, and passing them to the constructor
 * in order. They cover a UserId, user and avatar-history lookups, avatar changes, two download
 * paths, a local file lookup, an ExceptionHandler and an ActionRouter. Every annotation check
 * returns false, so the class carries no scope, singleton or releasable marking.
 */
package com.selvevik.ui.avatar.history;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.app.files.usecase.DownloadFileToDeviceUseCase;
import com.selvevik.domain.app.files.usecase.GetLocalAppFileUseCase;
import com.selvevik.domain.attachments.usecase.DownloadFileUseCase;
import com.selvevik.domain.avatar.history.usecase.GetAvatarHistoryUseCase;
import com.selvevik.domain.avatar.history.usecase.MakeMainAvatarUseCase;
import com.selvevik.domain.avatar.history.usecase.RemoveAvatarFromHistoryUseCase;
import com.selvevik.domain.common.entity.UserId;
import com.selvevik.domain.user.usecase.GetUserUseCase;
import com.selvevik.ui.navigation.router.ActionRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class HistoryAvatarViewModel__Factory implements Factory<HistoryAvatarViewModel> {
  @Override
  public HistoryAvatarViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The UserId is resolved like the use cases, so the scope that builds this view model must
    // supply one.
    UserId userId = targetScope.getInstance(UserId.class);
    GetUserUseCase getUserUseCase = targetScope.getInstance(GetUserUseCase.class);
    GetAvatarHistoryUseCase getAvatarHistoryUseCase = targetScope.getInstance(GetAvatarHistoryUseCase.class);
    MakeMainAvatarUseCase makeMainAvatarUseCase = targetScope.getInstance(MakeMainAvatarUseCase.class);
    RemoveAvatarFromHistoryUseCase removeAvatarFromHistoryUseCase = targetScope.getInstance(RemoveAvatarFromHistoryUseCase.class);
    DownloadFileToDeviceUseCase downloadFileToDeviceUseCase = targetScope.getInstance(DownloadFileToDeviceUseCase.class);
    DownloadFileUseCase downloadFileUseCase = targetScope.getInstance(DownloadFileUseCase.class);
    GetLocalAppFileUseCase getLocalAppFileUseCase = targetScope.getInstance(GetLocalAppFileUseCase.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    ActionRouter actionRouter = targetScope.getInstance(ActionRouter.class);
    // Arguments follow the constructor order. DownloadFileToDeviceUseCase and DownloadFileUseCase
    // are distinct types, so mixing them up would not compile.
    return new HistoryAvatarViewModel(userId, getUserUseCase, getAvatarHistoryUseCase, makeMainAvatarUseCase, removeAvatarFromHistoryUseCase, downloadFileToDeviceUseCase, downloadFileUseCase, getLocalAppFileUseCase, exceptionHandler, actionRouter);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
