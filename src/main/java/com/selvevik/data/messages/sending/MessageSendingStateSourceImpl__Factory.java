package com.selvevik.data.messages.sending;

import toothpick.Factory;
import toothpick.Scope;

public final class MessageSendingStateSourceImpl__Factory implements Factory<com.selvevik.data.messages.sending.MessageSendingStateSourceImpl> {
  @Override
  public com.selvevik.data.messages.sending.MessageSendingStateSourceImpl createInstance(Scope scope) {
    // No lookups happen here, so this factory cannot fail on a missing binding, unlike the other
    // factories in this package.
    com.selvevik.data.messages.sending.MessageSendingStateSourceImpl messageSendingStateSourceImpl = new com.selvevik.data.messages.sending.MessageSendingStateSourceImpl();
    return messageSendingStateSourceImpl;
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
