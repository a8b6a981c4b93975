/*
 * Builds a RecordVoiceViewModel on request from the Toothpick injector: createInstance resolves
 * six dependencies from the scope it is handed and passes them to the view model constructor in
 * parameter order. The ChatStateId is looked up like any other dependency, so which chat the new
 * view model serves depends on what the requesting scope binds for that class.
 */
package com.selvevik.ui.chat.record.voice;

import com.ralteno.ui.chat.message.edit.VoiceRecordingHelper;
import com.selvevik.domain.app.files.usecase.CopyFileToAppUseCase;
import com.selvevik.domain.app.files.usecase.CreateNewTempFileUseCase;
import com.selvevik.domain.chat.messages.usecase.actions.SendNewMessageUseCase;
import com.selvevik.domain.common.entity.ChatStateId;
import com.selvevik.domain.voice.usecase.PauseVoiceUseCase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class RecordVoiceViewModel__Factory implements Factory<RecordVoiceViewModel> {
  @Override
  public RecordVoiceViewModel createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so every lookup below runs against the
    // requesting scope and its parents.
    Scope targetScope = getTargetScope(scope);
    ChatStateId chatStateId = targetScope.getInstance(ChatStateId.class);
    CreateNewTempFileUseCase createNewTempFileUseCase = targetScope.getInstance(CreateNewTempFileUseCase.class);
    CopyFileToAppUseCase copyFileToAppUseCase = targetScope.getInstance(CopyFileToAppUseCase.class);
    SendNewMessageUseCase sendNewMessageUseCase = targetScope.getInstance(SendNewMessageUseCase.class);
    VoiceRecordingHelper voiceRecordingHelper = targetScope.getInstance(com.ralteno.ui.chat.message.edit.VoiceRecordingHelper.class);
    PauseVoiceUseCase pauseVoiceUseCase = targetScope.getInstance(PauseVoiceUseCase.class);
    return new RecordVoiceViewModel(chatStateId, createNewTempFileUseCase, copyFileToAppUseCase, sendNewMessageUseCase, voiceRecordingHelper, pauseVoiceUseCase);
  }

  /**
   * With all five flags false the injector treats the result as unscoped and calls createInstance
   * again for each request, keeping no shared instance.
   */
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
