/*
 * Constructs a MediaViewModel from the requesting scope's screen router and its download,
 * cancel-download, resend-media and cancel-upload use cases. Like the other factories here, it
 * never caches or scope-binds the result, so each injection gets a fresh view model.
 */
package com.selvevik.ui.chat.messages.component.media;

import toothpick.Factory;
import toothpick.Scope;

public final class MediaViewModel__Factory implements Factory<MediaViewModel> {
  @Override
  public MediaViewModel createInstance(Scope scope) {
    // Lookups run in the caller's scope, so a use case bound in a child scope shadows any binding
    // with the same key in a parent.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.ui.navigation.router.AppScreenRouter appScreenRouter = targetScope.getInstance(com.selvevik.ui.navigation.router.AppScreenRouter.class);
    com.selvevik.domain.attachments.usecase.CancelFileDownloadUseCase cancelFileDownloadUseCase = targetScope.getInstance(com.selvevik.domain.attachments.usecase.CancelFileDownloadUseCase.class);
    com.selvevik.domain.chat.messages.usecase.actions.ResendMediaUseCase resendMediaUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.actions.ResendMediaUseCase.class);
    com.selvevik.domain.chat.messages.usecase.actions.CancelMediaUploadingUseCase cancelMediaUploadingUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.actions.CancelMediaUploadingUseCase.class);
    com.selvevik.domain.attachments.usecase.DownloadFileUseCase downloadFileUseCase = targetScope.getInstance(com.selvevik.domain.attachments.usecase.DownloadFileUseCase.class);
    // The parameter order here differs from FileViewModel's factory, even though both share the
    // download and cancel-download use cases. Follow this constructor's own order, which the
    // distinct types enforce at compile time.
    return new MediaViewModel(
       appScreenRouter,
       cancelFileDownloadUseCase,
       resendMediaUseCase,
       cancelMediaUploadingUseCase,
       downloadFileUseCase
    );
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
