/*
 * Toothpick factory that builds a VoiceViewModel by taking each of its eight constructor
 * dependencies from the injection scope. Seven of them are voice, attachment and message use
 * cases, and one is an Environment. getTargetScope returns the requesting scope, so every lookup
 * goes to the scope that asked. All annotation flags return false, so Toothpick treats the view
 * model as unscoped and not releasable.
 */
package com.selvevik.ui.message.component.voice;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class VoiceViewModel__Factory implements Factory<VoiceViewModel> {

  @Override
  public VoiceViewModel createInstance(Scope scope) {
    // Dependencies are looked up in the scope that getTargetScope returns, which here is the
    // caller's own scope. Each one therefore comes from whatever that scope or its ancestors bind.
    Scope targetScope = (Scope) getTargetScope(scope);
    com.selvevik.domain.attachments.usecase.CancelFileDownloadUseCase param1 = (com.selvevik.domain.attachments.usecase.CancelFileDownloadUseCase) targetScope.getInstance(com.selvevik.domain.attachments.usecase.CancelFileDownloadUseCase.class);
    com.selvevik.domain.chat.messages.usecase.actions.CancelVoiceUploadingUseCase param2 = (com.selvevik.domain.chat.messages.usecase.actions.CancelVoiceUploadingUseCase) targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.actions.CancelVoiceUploadingUseCase.class);
    com.selvevik.domain.chat.messages.usecase.actions.ResendVoiceUseCase param3 = (com.selvevik.domain.chat.messages.usecase.actions.ResendVoiceUseCase) targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.actions.ResendVoiceUseCase.class);
    com.selvevik.domain.voice.usecase.PlayVoiceUseCase param4 = (com.selvevik.domain.voice.usecase.PlayVoiceUseCase) targetScope.getInstance(com.selvevik.domain.voice.usecase.PlayVoiceUseCase.class);
    com.selvevik.domain.voice.usecase.PauseVoiceUseCase param5 = (com.selvevik.domain.voice.usecase.PauseVoiceUseCase) targetScope.getInstance(com.selvevik.domain.voice.usecase.PauseVoiceUseCase.class);
    com.selvevik.domain.voice.usecase.SeekVoiceUseCase param6 = (com.selvevik.domain.voice.usecase.SeekVoiceUseCase) targetScope.getInstance(com.selvevik.domain.voice.usecase.SeekVoiceUseCase.class);
    com.selvevik.domain.environment.entity.Environment param7 = (com.selvevik.domain.environment.entity.Environment) targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.domain.voice.usecase.GetVoicePlayingProgressUseCase param8 = (com.selvevik.domain.voice.usecase.GetVoicePlayingProgressUseCase) targetScope.getInstance(com.selvevik.domain.voice.usecase.GetVoicePlayingProgressUseCase.class);
    // Arguments are passed by position in the constructor's parameter order. param7, the
    // Environment, sits between the seek and progress use cases, so any change to the
    // constructor's order must be matched here.
    return new VoiceViewModel(param1, param2, param3, param4, param5, param6, param7, param8);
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
