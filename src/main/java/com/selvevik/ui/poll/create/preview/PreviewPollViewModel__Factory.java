/*
 * Builds a PreviewPollViewModel for Toothpick by taking its chat state id and its message-sending
 * use case from the scope it is given. The view model is then constructed with them. Every
 * annotation flag reports false, so Toothpick gets no scope, singleton or releasable marking for
 * this type.
 */
package com.selvevik.ui.poll.create.preview;

import com.selvevik.domain.chat.messages.usecase.actions.SendNewMessageUseCase;
import com.selvevik.domain.common.entity.ChatStateId;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class PreviewPollViewModel__Factory implements Factory<PreviewPollViewModel> {
  @Override public PreviewPollViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both dependencies are resolved from the same scope that was passed in, because
    // getTargetScope returns it unchanged.
    ChatStateId chatStateId = targetScope.getInstance(ChatStateId.class);
    SendNewMessageUseCase sendNewMessageUseCase = targetScope.getInstance(SendNewMessageUseCase.class);
    return new PreviewPollViewModel(chatStateId, sendNewMessageUseCase);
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

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
