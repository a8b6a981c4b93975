package com.selvevik.data.messages.sending.tracker;

import toothpick.Factory;
import toothpick.Scope;

public final class UploadingAttachmentsTracker__Factory implements Factory<com.selvevik.data.messages.sending.tracker.UploadingAttachmentsTracker> {
  @Override
  public com.selvevik.data.messages.sending.tracker.UploadingAttachmentsTracker createInstance(Scope scope) {
    // Dependencies come from the scope passed in, not from a scope of its own.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.data.db.environment.dao.MessageDao messageDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.MessageDao.class);
    com.selvevik.data.db.environment.dao.ChatStateDao chatStateDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.ChatStateDao.class);
    // The same FileStateDBSource type is also requested by ApiAttachmentsBuilderImpl, so both see
    // consistent file states only if the scope binds it to one instance.
    com.selvevik.data.files.source.FileStateDBSource fileStateDBSource = targetScope.getInstance(com.selvevik.data.files.source.FileStateDBSource.class);
    com.selvevik.data.db.environment.dao.attachments.FileDao fileDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.attachments.FileDao.class);
    com.selvevik.data.db.environment.dao.attachments.VoiceDao voiceDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.attachments.VoiceDao.class);
    com.selvevik.data.db.environment.dao.attachments.MediaDao mediaDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.attachments.MediaDao.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    com.selvevik.data.db.environment.source.message.MessagesDBSource messagesDBSource = targetScope.getInstance(com.selvevik.data.db.environment.source.message.MessagesDBSource.class);
    com.selvevik.data.files.source.InternalFileStore internalFileStore = targetScope.getInstance(com.selvevik.data.files.source.InternalFileStore.class);
    // MessagesSaver is a concrete class from the parent messages package. It is resolved like the
    // others and must be constructible in this scope.
    com.selvevik.data.messages.MessagesSaver messagesSaver = targetScope.getInstance(com.selvevik.data.messages.MessagesSaver.class);
    // The sending-state source is shared by type with the sending and ready-to-send trackers. How
    // many instances exist depends on the scope's binding.
    com.selvevik.data.messages.sending.MessageSendingStateSource messageSendingStateSource = targetScope.getInstance(com.selvevik.data.messages.sending.MessageSendingStateSource.class);
    // Twelve arguments in the exact lookup order. Reordering the lookups is harmless, but the
    // constructor arguments must keep the order of the constructor's parameters.
    com.selvevik.data.messages.sending.tracker.UploadingAttachmentsTracker uploadingAttachmentsTracker = new com.selvevik.data.messages.sending.tracker.UploadingAttachmentsTracker(environment, messageDao, chatStateDao, fileStateDBSource, fileDao, voiceDao, mediaDao, exceptionHandler, messagesDBSource, internalFileStore, messagesSaver, messageSendingStateSource);
    return uploadingAttachmentsTracker;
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

  /**
   * Returning the parent scope means the tracker lives wherever it was requested, and no separate
   * scope is created for it.
   */
  @Override
  public Scope getTargetScope(Scope parentScope) {
    return parentScope;
  }
}
