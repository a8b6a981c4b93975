/*
 * Toothpick factory that builds a LastSeenMessageViewModel by pulling a ChatStateId and two use
 * cases from the given scope and passing them to its constructor. Each createInstance call runs
 * new, so each call yields a separate view model.
 */
package com.selvevik.ui.chat.messages.lastseen;

import toothpick.Factory;
import toothpick.Scope;

public final class LastSeenMessageViewModel__Factory implements Factory<LastSeenMessageViewModel> {
  @Override
  public LastSeenMessageViewModel createInstance(Scope scope) {
    Scope targetScope = scope;
    // All three dependencies come from the same requesting scope, because getTargetScope returns
    // it unchanged.
    com.selvevik.domain.common.entity.ChatStateId chatStateId = getTargetScope(targetScope).getInstance(com.selvevik.domain.common.entity.ChatStateId.class);
    com.selvevik.domain.chat.state.usecase.GetChatStateUseCase getChatStateUseCase = getTargetScope(targetScope).getInstance(com.selvevik.domain.chat.state.usecase.GetChatStateUseCase.class);
    com.selvevik.domain.chat.messages.usecase.actions.ConfirmReadMessageUseCase confirmReadMessageUseCase = getTargetScope(targetScope).getInstance(com.selvevik.domain.chat.messages.usecase.actions.ConfirmReadMessageUseCase.class);
    return new LastSeenMessageViewModel(chatStateId, getChatStateUseCase, confirmReadMessageUseCase);
  }

  /**
   * With no scope annotation, the object is created in whichever scope asked for it.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  /**
   * Together with the other flags, this reports no singleton, releasable or scope annotation.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
