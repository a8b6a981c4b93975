/*
 * Toothpick factory that builds a VoiceMessageChatPanelViewModel by pulling its three constructor
 * dependencies from the scope it is given and calling the constructor directly. The dependencies
 * resolve in that same scope, and every annotation flag reports false, so nothing marks the result
 * as scoped, singleton or releasable.
 */
package com.selvevik.ui.voice;

import com.selvevik.domain.chat.messages.usecase.CanGoToMessageUseCase;
import com.selvevik.domain.common.entity.ChatStateId;
import com.selvevik.ui.chat.messages.GoToMessageInChatHelper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class VoiceMessageChatPanelViewModel__Factory implements Factory<VoiceMessageChatPanelViewModel> {

  @Override public VoiceMessageChatPanelViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Lookups run in constructor-argument order, the third one inline in the call, so no instance
    // is built until all three resolve.
    ChatStateId chatStateId = targetScope.getInstance(ChatStateId.class);
    CanGoToMessageUseCase canGoToMessageUseCase = targetScope.getInstance(CanGoToMessageUseCase.class);
    return new VoiceMessageChatPanelViewModel(chatStateId, canGoToMessageUseCase, targetScope.getInstance(GoToMessageInChatHelper.class));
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
