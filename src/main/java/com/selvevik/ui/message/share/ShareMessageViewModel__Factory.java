/*
 * Toothpick factory for ShareMessageViewModel. It fetches a one-shot user message use case and a
 * file download use case from the requesting scope and passes them to the constructor. Every
 * annotation flag is false, so instances are not cached in the scope.
 */
package com.selvevik.ui.message.share;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ShareMessageViewModel__Factory implements Factory<ShareMessageViewModel> {

  @Override
  public ShareMessageViewModel createInstance(Scope scope) {
    Scope targetScope = (Scope) getTargetScope(scope);
    com.selvevik.domain.chat.messages.usecase.GetUserMessageOnceUseCase param1 = (com.selvevik.domain.chat.messages.usecase.GetUserMessageOnceUseCase) targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.GetUserMessageOnceUseCase.class);
    com.selvevik.domain.attachments.usecase.DownloadFileUseCase param2 = (com.selvevik.domain.attachments.usecase.DownloadFileUseCase) targetScope.getInstance(com.selvevik.domain.attachments.usecase.DownloadFileUseCase.class);
    // Order matters: the message getter is the first constructor argument and the download use
    // case is the second.
    return new ShareMessageViewModel(param1, param2);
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
