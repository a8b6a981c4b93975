/*
 * Toothpick factory for VoiceMessagePanelViewModel. It resolves eight dependencies from the
 * requesting scope and passes them to the constructor: voice status, speed, pause, play, stop,
 * playing progress, download cancelling and exception handling. The target scope is the incoming
 * scope unchanged, and every annotation flag reports false, so nothing tells the injector to cache
 * or release the result.
 */
package com.selvevik.ui.voice;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.attachments.usecase.CancelFileDownloadUseCase;
import com.selvevik.domain.voice.usecase.GetVoicePlayingProgressUseCase;
import com.selvevik.domain.voice.usecase.GetVoiceStatusUseCase;
import com.selvevik.domain.voice.usecase.PauseVoiceUseCase;
import com.selvevik.domain.voice.usecase.PlayVoiceUseCase;
import com.selvevik.domain.voice.usecase.SetVoiceMessageSpeedUseCase;
import com.selvevik.domain.voice.usecase.StopVoiceUseCase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class VoiceMessagePanelViewModel__Factory implements Factory<VoiceMessagePanelViewModel> {

  @Override public VoiceMessagePanelViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetVoiceStatusUseCase getVoiceStatusUseCase = targetScope.getInstance(GetVoiceStatusUseCase.class);
    SetVoiceMessageSpeedUseCase setVoiceMessageSpeedUseCase = targetScope.getInstance(SetVoiceMessageSpeedUseCase.class);
    PauseVoiceUseCase pauseVoiceUseCase = targetScope.getInstance(PauseVoiceUseCase.class);
    // Argument order must match the constructor's parameter order exactly. Five of the eight
    // lookups happen inline here but still run left to right, so a failing lookup stops creation
    // before any later one runs.
    return new VoiceMessagePanelViewModel(getVoiceStatusUseCase, setVoiceMessageSpeedUseCase, pauseVoiceUseCase, targetScope.getInstance(PlayVoiceUseCase.class), targetScope.getInstance(StopVoiceUseCase.class), targetScope.getInstance(GetVoicePlayingProgressUseCase.class), targetScope.getInstance(CancelFileDownloadUseCase.class), targetScope.getInstance(ExceptionHandler.class));
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
