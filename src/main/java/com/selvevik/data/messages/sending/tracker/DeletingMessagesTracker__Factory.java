package com.selvevik.data.messages.sending.tracker;

import toothpick.Factory;
import toothpick.Scope;

public final class DeletingMessagesTracker__Factory implements Factory<com.selvevik.data.messages.sending.tracker.DeletingMessagesTracker> {
  @Override
  public com.selvevik.data.messages.sending.tracker.DeletingMessagesTracker createInstance(Scope scope) {
    // The target scope is the incoming scope, so all five dependencies must be reachable from it
    // or its parents.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.data.db.environment.dao.ChatStateDao chatStateDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.ChatStateDao.class);
    com.selvevik.data.db.environment.dao.MessageDao messageDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.MessageDao.class);
    com.selvevik.network.api.apis.MessageSpaceControllerApi messageSpaceControllerApi = targetScope.getInstance(com.selvevik.network.api.apis.MessageSpaceControllerApi.class);
    // This tracker takes the shared ExceptionHandler type, as do the sending and uploading
    // trackers. Whether they share one handler depends on how the scope binds it.
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    com.selvevik.data.db.environment.source.message.MessagesDBSource messagesDBSource = targetScope.getInstance(com.selvevik.data.db.environment.source.message.MessagesDBSource.class);
    // The constructor arguments appear in the same order as the lookups. If any lookup throws, no
    // tracker is created.
    com.selvevik.data.messages.sending.tracker.DeletingMessagesTracker deletingMessagesTracker = new com.selvevik.data.messages.sending.tracker.DeletingMessagesTracker(chatStateDao, messageDao, messageSpaceControllerApi, exceptionHandler, messagesDBSource);
    return deletingMessagesTracker;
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
