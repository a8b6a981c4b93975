/*
 * Creates a RepliedMessageViewModel from the chat identity, the can-go-to-message check and the
 * GoToMessageInChatHelper, all found in the requesting scope. Each request gets a fresh, unscoped
 * instance.
 */
package com.selvevik.ui.chat.messages.component.reply;

import toothpick.Factory;
import toothpick.Scope;

public final class RepliedMessageViewModel__Factory implements Factory<RepliedMessageViewModel> {
  @Override
  public RepliedMessageViewModel createInstance(Scope scope) {
    // The caller's scope is used unchanged, so the ChatStateId and helper resolve from the same
    // scope chain that asked for the view model.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.common.entity.ChatStateId chatStateId = targetScope.getInstance(com.selvevik.domain.common.entity.ChatStateId.class);
    com.selvevik.domain.chat.messages.usecase.CanGoToMessageUseCase canGoToMessageUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.CanGoToMessageUseCase.class);
    com.selvevik.ui.chat.messages.GoToMessageInChatHelper goToMessageInChatHelper = targetScope.getInstance(com.selvevik.ui.chat.messages.GoToMessageInChatHelper.class);
    // The constructor receives the three dependencies in its declared order. The types are
    // distinct, so the compiler rejects a swap.
    return new RepliedMessageViewModel(
       chatStateId,
       canGoToMessageUseCase,
       goToMessageInChatHelper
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
