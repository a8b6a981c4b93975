package com.selvevik.data.messages.sending.tracker;

import toothpick.Factory;
import toothpick.Scope;

public final class SendingMessagesTracker__Factory implements Factory<com.selvevik.data.messages.sending.tracker.SendingMessagesTracker> {
  @Override
  public com.selvevik.data.messages.sending.tracker.SendingMessagesTracker createInstance(Scope scope) {
    // Lookups use the incoming scope, since getTargetScope returns it unchanged.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    com.selvevik.data.db.environment.dao.MessageDao messageDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.MessageDao.class);
    com.selvevik.data.db.environment.dao.ChatStateDao chatStateDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.ChatStateDao.class);
    // Resolving MessagesSender resolves its eight collaborators in turn, so a missing binding for
    // any of them surfaces here.
    com.selvevik.data.messages.sending.MessagesSender messagesSender = targetScope.getInstance(com.selvevik.data.messages.sending.MessagesSender.class);
    // Both the plain and the secret-chat sender are always built, even though a given message may
    // need only one of them.
    com.selvevik.data.messages.sending.SecretChatMessagesSender secretChatMessagesSender = targetScope.getInstance(com.selvevik.data.messages.sending.SecretChatMessagesSender.class);
    com.selvevik.data.db.environment.source.message.MessagesDBSource messagesDBSource = targetScope.getInstance(com.selvevik.data.db.environment.source.message.MessagesDBSource.class);
    com.selvevik.network.NetworkStateHelper networkStateHelper = targetScope.getInstance(com.selvevik.network.NetworkStateHelper.class);
    // This must be the same instance that the ready-to-send tracker receives for the two to
    // observe shared sending state. Only the scope's binding guarantees that.
    com.selvevik.data.messages.sending.MessageSendingStateSource messageSendingStateSource = targetScope.getInstance(com.selvevik.data.messages.sending.MessageSendingStateSource.class);
    com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    // Nine arguments in lookup order. Two of them share the MessagesSender family, so their order
    // matters to the constructor.
    com.selvevik.data.messages.sending.tracker.SendingMessagesTracker sendingMessagesTracker = new com.selvevik.data.messages.sending.tracker.SendingMessagesTracker(exceptionHandler, messageDao, chatStateDao, messagesSender, secretChatMessagesSender, messagesDBSource, networkStateHelper, messageSendingStateSource, environment);
    return sendingMessagesTracker;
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
