/*
 * Builds a PreviewCallViewModel for Toothpick by pulling its eleven dependencies from the given
 * scope and passing them to the constructor. getTargetScope hands back the scope it receives, so
 * createInstance resolves everything from the caller's scope. All annotation flags return false,
 * so Toothpick keeps the view model unscoped and not a singleton, and the factory holds no state
 * between calls.
 */
package com.selvevik.ui.calls.screen.preview;

import toothpick.Factory;
import toothpick.Scope;

public final class PreviewCallViewModel__Factory implements Factory<PreviewCallViewModel> {
  @Override
  public PreviewCallViewModel createInstance(Scope scope) {
    // Lookups go through getTargetScope rather than scope directly, so a change to the target
    // scope would move every lookup below with it; today the two are the same object.
    Scope inner = getTargetScope(scope);
    // Lookups run one by one in constructor parameter order; if any one throws, the exception
    // leaves createInstance before the constructor runs, so no partly built view model escapes.
    com.selvevik.domain.environment.entity.Environment environment = inner.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = inner.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    com.selvevik.domain.account.usecase.GetAccountOnceUseCase getAccountOnceUseCase = inner.getInstance(com.selvevik.domain.account.usecase.GetAccountOnceUseCase.class);
    com.selvevik.domain.chat.state.usecase.GetChatUseCase getChatUseCase = inner.getInstance(com.selvevik.domain.chat.state.usecase.GetChatUseCase.class);
    com.selvevik.domain.calls.usecase.StartCallUseCase startCallUseCase = inner.getInstance(com.selvevik.domain.calls.usecase.StartCallUseCase.class);
    com.selvevik.domain.calls.usecase.JoinCallUseCase joinCallUseCase = inner.getInstance(com.selvevik.domain.calls.usecase.JoinCallUseCase.class);
    com.selvevik.domain.calls.usecase.GetCallStatusUseCase getCallStatusUseCase = inner.getInstance(com.selvevik.domain.calls.usecase.GetCallStatusUseCase.class);
    com.selvevik.domain.calls.usecase.GetAudioDevicesUseCase getAudioDevicesUseCase = inner.getInstance(com.selvevik.domain.calls.usecase.GetAudioDevicesUseCase.class);
    com.selvevik.domain.calls.usecase.SelectAudioDeviceUseCase selectAudioDeviceUseCase = inner.getInstance(com.selvevik.domain.calls.usecase.SelectAudioDeviceUseCase.class);
    com.selvevik.domain.video.calls.usecase.GetPreviewAudioHandlerUseCase getPreviewAudioHandlerUseCase = inner.getInstance(com.selvevik.domain.video.calls.usecase.GetPreviewAudioHandlerUseCase.class);
    com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase getActiveCallStatusUseCase = inner.getInstance(com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase.class);
    // Arguments must follow the constructor's parameter order; every parameter has a distinct
    // type, so a swap fails to compile instead of silently mixing dependencies.
    return new PreviewCallViewModel(environment, exceptionHandler, getAccountOnceUseCase, getChatUseCase, startCallUseCase, joinCallUseCase, getCallStatusUseCase, getAudioDevicesUseCase, selectAudioDeviceUseCase, getPreviewAudioHandlerUseCase, getActiveCallStatusUseCase);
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
