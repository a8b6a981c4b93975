package com.selvevik.data.messages.sending;

import toothpick.Factory;
import toothpick.Scope;

public final class MessagesSendingRepositoryImpl__Factory implements Factory<com.selvevik.data.messages.sending.MessagesSendingRepositoryImpl> {
  @Override
  public com.selvevik.data.messages.sending.MessagesSendingRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both dependencies are interfaces, so the scope needs explicit bindings for
    // MessageSendingStateSource and FileUploadingStateSource. Whether the repository shares a
    // state object with the trackers depends on those bindings.
    com.selvevik.data.messages.sending.MessageSendingStateSource messageSendingStateSource = targetScope.getInstance(com.selvevik.data.messages.sending.MessageSendingStateSource.class);
    com.selvevik.data.files.source.FileUploadingStateSource fileUploadingStateSource = targetScope.getInstance(com.selvevik.data.files.source.FileUploadingStateSource.class);
    // The constructor takes the message state source first and the upload state source second.
    com.selvevik.data.messages.sending.MessagesSendingRepositoryImpl messagesSendingRepositoryImpl = new com.selvevik.data.messages.sending.MessagesSendingRepositoryImpl(messageSendingStateSource, fileUploadingStateSource);
    return messagesSendingRepositoryImpl;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope parentScope) {
    return parentScope;
  }
}
