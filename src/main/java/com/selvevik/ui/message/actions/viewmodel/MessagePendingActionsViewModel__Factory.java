/*
 * Builds a MessagePendingActionsViewModel from three use cases resolved on the requesting scope
 * and hands them to its constructor in lookup order. Every annotation flag is false and the target
 * scope is the caller's own, so each request yields a new instance.
 */
package com.selvevik.ui.message.actions.viewmodel;

import toothpick.Factory;
import toothpick.Scope;

public final class MessagePendingActionsViewModel__Factory implements Factory<com.selvevik.ui.message.actions.viewmodel.MessagePendingActionsViewModel> {

  @Override
  public com.selvevik.ui.message.actions.viewmodel.MessagePendingActionsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.chat.messages.usecase.actions.DeleteMessageUseCase deleteMessageUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.actions.DeleteMessageUseCase.class);
    com.selvevik.domain.app.files.usecase.DownloadFileToDeviceUseCase downloadFileToDeviceUseCase = targetScope.getInstance(com.selvevik.domain.app.files.usecase.DownloadFileToDeviceUseCase.class);
    com.selvevik.domain.chat.state.usecase.GetChatUseCase getChatUseCase = targetScope.getInstance(com.selvevik.domain.chat.state.usecase.GetChatUseCase.class);
    // Only these three services reach the view model. It receives no Environment or ChatStateId,
    // so the scope needs no binding for either.
    return new com.selvevik.ui.message.actions.viewmodel.MessagePendingActionsViewModel(deleteMessageUseCase, downloadFileToDeviceUseCase, getChatUseCase);
  }

  /**
   * With this and the other flags false, nothing is cached. A later request repeats all three
   * lookups and builds a new view model.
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
