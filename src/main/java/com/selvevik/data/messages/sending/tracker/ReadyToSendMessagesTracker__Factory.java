package com.selvevik.data.messages.sending.tracker;

import toothpick.Factory;
import toothpick.Scope;

public final class ReadyToSendMessagesTracker__Factory implements Factory<com.selvevik.data.messages.sending.tracker.ReadyToSendMessagesTracker> {
  @Override
  public com.selvevik.data.messages.sending.tracker.ReadyToSendMessagesTracker createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.data.db.environment.dao.MessageDao messageDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.MessageDao.class);
    // The sending and uploading trackers and the repository also resolve
    // MessageSendingStateSource. They see the same state only if the scope binds this interface to
    // a single instance, because the implementation's own factory makes a new object on every
    // call.
    com.selvevik.data.messages.sending.MessageSendingStateSource messageSendingStateSource = targetScope.getInstance(com.selvevik.data.messages.sending.MessageSendingStateSource.class);
    // The environment, DAO and state source are passed in lookup order.
    com.selvevik.data.messages.sending.tracker.ReadyToSendMessagesTracker readyToSendMessagesTracker = new com.selvevik.data.messages.sending.tracker.ReadyToSendMessagesTracker(environment, messageDao, messageSendingStateSource);
    return readyToSendMessagesTracker;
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
