/*
 * Builds MediaViewModel instances for the Toothpick injector from three dependencies found in the
 * requested scope: the media use case, the app-screen router and the exception handler.
 * getTargetScope returns its argument and every annotation query is false, so Toothpick keeps no
 * shared instance and calls createInstance for each injection.
 */
package com.selvevik.featureattachments.presentation.media;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.featureattachments.domain.GetMediaUseCase;
import com.selvevik.ui.navigation.router.AppScreenRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class MediaViewModel__Factory implements Factory<MediaViewModel> {
  @Override
  public MediaViewModel createInstance(Scope scope) {
    // Resolution stays in the scope the caller passed in.
    Scope targetScope = getTargetScope(scope);
    GetMediaUseCase getMediaUseCase = targetScope.getInstance(GetMediaUseCase.class);
    AppScreenRouter appScreenRouter = targetScope.getInstance(AppScreenRouter.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    return new MediaViewModel(getMediaUseCase, appScreenRouter, exceptionHandler);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
