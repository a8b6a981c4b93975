/*
 * Builds a ChatMessageEditViewModel for the Toothpick injector. createInstance resolves each of
 * the eighteen constructor dependencies from the scope it is given and passes them to the
 * constructor in the order the constructor declares them. getTargetScope returns that same scope,
 * so every lookup starts where the request was made. The five annotation queries all answer false,
 * which tells Toothpick the class carries no scope, singleton or releasable annotation.
 */
package com.ralteno.ui.chat.message.edit;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.app.files.usecase.CreateNewFileUseCase;
import com.selvevik.domain.chat.messages.usecase.AttachFileUseCase;
import com.selvevik.domain.chat.messages.usecase.DetachFileUseCase;
import com.selvevik.domain.chat.messages.usecase.GetAttachedFilesUseCase;
import com.selvevik.domain.chat.messages.usecase.GetMessageUseCase;
import com.selvevik.domain.chat.messages.usecase.actions.EditMessageUseCase;
import com.selvevik.domain.chat.messages.usecase.actions.SendNewMessageUseCase;
import com.selvevik.domain.chat.messages.usecase.rules.CanChangeAutoMessagesDeletionModeUseCase;
import com.selvevik.domain.chat.messages.usecase.rules.CanSendPollMessageUseCase;
import com.selvevik.domain.chat.messages.usecase.rules.CanSendVoiceMessageUseCase;
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase;
import com.selvevik.domain.chat.state.usecase.GetChatUseCase;
import com.selvevik.domain.chat.state.usecase.NotifyTypingUseCase;
import com.selvevik.domain.chat.state.usecase.SaveDraftUseCase;
import com.selvevik.domain.common.entity.ChatStateId;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ChatMessageEditViewModel__Factory implements Factory<ChatMessageEditViewModel> {
  @Override
  public ChatMessageEditViewModel createInstance(Scope scope) {
    // Lookups go through getTargetScope rather than straight to the incoming scope. Because that
    // method returns its argument, each dependency is the one bound in the requesting scope or one
    // of its parents.
    Scope targetScope = getTargetScope(scope);
    // A getInstance call fails if nothing is bound for the class, so a missing binding is reported
    // here, before the constructor runs. If a constructor parameter is added, it needs a matching
    // lookup and an argument in the same position.
    ChatStateId chatStateId = targetScope.getInstance(ChatStateId.class);
    Environment environment = targetScope.getInstance(Environment.class);
    SendNewMessageUseCase sendNewMessageUseCase = targetScope.getInstance(SendNewMessageUseCase.class);
    EditMessageUseCase editMessageUseCase = targetScope.getInstance(EditMessageUseCase.class);
    GetChatStateUseCase getChatStateUseCase = targetScope.getInstance(GetChatStateUseCase.class);
    GetChatUseCase getChatUseCase = targetScope.getInstance(GetChatUseCase.class);
    GetAttachedFilesUseCase getAttachedFilesUseCase = targetScope.getInstance(GetAttachedFilesUseCase.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    NotifyTypingUseCase notifyTypingUseCase = targetScope.getInstance(NotifyTypingUseCase.class);
    SaveDraftUseCase saveDraftUseCase = targetScope.getInstance(SaveDraftUseCase.class);
    DetachFileUseCase detachFileUseCase = targetScope.getInstance(DetachFileUseCase.class);
    CanSendPollMessageUseCase canSendPollMessageUseCase = targetScope.getInstance(CanSendPollMessageUseCase.class);
    AttachFileUseCase attachFileUseCase = targetScope.getInstance(AttachFileUseCase.class);
    CreateNewFileUseCase createNewFileUseCase = targetScope.getInstance(CreateNewFileUseCase.class);
    CanSendVoiceMessageUseCase canSendVoiceMessageUseCase = targetScope.getInstance(CanSendVoiceMessageUseCase.class);
    GetFeatureEnabledUseCase getFeatureEnabledUseCase = targetScope.getInstance(GetFeatureEnabledUseCase.class);
    CanChangeAutoMessagesDeletionModeUseCase canChangeAutoMessagesDeletionModeUseCase = targetScope.getInstance(CanChangeAutoMessagesDeletionModeUseCase.class);
    GetMessageUseCase getMessageUseCase = targetScope.getInstance(GetMessageUseCase.class);
    // Arguments are positional and each has a distinct type, so reordering the constructor's
    // parameters without reordering this list breaks compilation rather than silently swapping
    // values.
    return new ChatMessageEditViewModel(chatStateId, environment, sendNewMessageUseCase, editMessageUseCase, getChatStateUseCase, getChatUseCase, getAttachedFilesUseCase, exceptionHandler, notifyTypingUseCase, saveDraftUseCase, detachFileUseCase, canSendPollMessageUseCase, attachFileUseCase, createNewFileUseCase, canSendVoiceMessageUseCase, getFeatureEnabledUseCase, canChangeAutoMessagesDeletionModeUseCase, getMessageUseCase);
  }

  /**
   * Returning the scope unchanged means no annotated target scope is searched for; the instance is
   * built in whatever scope asked for it.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * This and the four queries below all return false, so Toothpick has no annotation-based reason
   * to cache or release the created view model.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
