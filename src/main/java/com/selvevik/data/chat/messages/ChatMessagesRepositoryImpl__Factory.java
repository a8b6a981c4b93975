/*
 * Assembles ChatMessagesRepositoryImpl, the largest constructor here, by asking the incoming
 * Toothpick scope for thirty collaborators one by one and handing them to the constructor in the
 * same order. The dependencies span the environment, message and chat pickers, database DAOs and
 * sources, a network API, event sources, caches and file storage. getTargetScope fixes where the
 * lookups happen. The false flags tell Toothpick the class has no scope, singleton or releasable
 * marking.
 */
package com.selvevik.data.chat.messages;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatMessagesRepositoryImpl__Factory implements Factory<ChatMessagesRepositoryImpl> {
  @Override
  public ChatMessagesRepositoryImpl createInstance(Scope scope) {
    // Lookups run against the caller's own scope. The class carries no scope marking, so Toothpick
    // does not redirect them to a specific ancestor scope.
    Scope targetScope = getTargetScope(scope);
    // Resolution is sequential. If any of the thirty types has no binding reachable from this
    // scope, the call fails at that lookup and none of the later ones run.
    com.selvevik.domain.environment.entity.Environment param1 = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.data.clear.chat.history.ChatHistoryCleaner param2 = targetScope.getInstance(com.selvevik.data.clear.chat.history.ChatHistoryCleaner.class);
    com.selvevik.data.messages.MessagePicker param3 = targetScope.getInstance(com.selvevik.data.messages.MessagePicker.class);
    com.selvevik.data.chats.ChatsPicker param4 = targetScope.getInstance(com.selvevik.data.chats.ChatsPicker.class);
    com.selvevik.data.db.environment.dao.MessageDao param5 = targetScope.getInstance(com.selvevik.data.db.environment.dao.MessageDao.class);
    com.selvevik.common.exception.ExceptionHandler param6 = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    com.selvevik.data.chat.messages.paging.load.MissingMessagesLoader param7 = targetScope.getInstance(com.selvevik.data.chat.messages.paging.load.MissingMessagesLoader.class);
    com.selvevik.data.chat.messages.source.LastMessagesStateCache param8 = targetScope.getInstance(com.selvevik.data.chat.messages.source.LastMessagesStateCache.class);
    com.selvevik.data.messages.source.MessageUpdatedEventsDataSource param9 = targetScope.getInstance(com.selvevik.data.messages.source.MessageUpdatedEventsDataSource.class);
    com.selvevik.data.user.source.UserUpdatedEventsDataSource param10 = targetScope.getInstance(com.selvevik.data.user.source.UserUpdatedEventsDataSource.class);
    com.selvevik.data.account.settings.source.ShowNonContactAsContactDataSource param11 = targetScope.getInstance(com.selvevik.data.account.settings.source.ShowNonContactAsContactDataSource.class);
    com.selvevik.data.chat.unread.messages.manager.UnreadMessagesManager param12 = targetScope.getInstance(com.selvevik.data.chat.unread.messages.manager.UnreadMessagesManager.class);
    com.selvevik.network.api.apis.MessageSpaceControllerApi param13 = targetScope.getInstance(com.selvevik.network.api.apis.MessageSpaceControllerApi.class);
    com.selvevik.data.sessions.source.SessionDataSource param14 = targetScope.getInstance(com.selvevik.data.sessions.source.SessionDataSource.class);
    com.selvevik.data.db.environment.EnvironmentDBProvider param15 = targetScope.getInstance(com.selvevik.data.db.environment.EnvironmentDBProvider.class);
    com.selvevik.data.messages.MessagesSaver param16 = targetScope.getInstance(com.selvevik.data.messages.MessagesSaver.class);
    com.selvevik.data.messages.MessagesUpdater param17 = targetScope.getInstance(com.selvevik.data.messages.MessagesUpdater.class);
    com.selvevik.data.messages.MessageLoader param18 = targetScope.getInstance(com.selvevik.data.messages.MessageLoader.class);
    com.selvevik.data.chat.messages.source.FreshMessagesSource param19 = targetScope.getInstance(com.selvevik.data.chat.messages.source.FreshMessagesSource.class);
    com.selvevik.data.db.environment.dao.UploadableItemDao param20 = targetScope.getInstance(com.selvevik.data.db.environment.dao.UploadableItemDao.class);
    com.selvevik.data.user.source.UserForceUpdateRequestsSource param21 = targetScope.getInstance(com.selvevik.data.user.source.UserForceUpdateRequestsSource.class);
    com.selvevik.data.db.environment.source.message.MessagesDBSource param22 = targetScope.getInstance(com.selvevik.data.db.environment.source.message.MessagesDBSource.class);
    com.selvevik.data.db.app.source.user.UserDBSource param23 = targetScope.getInstance(com.selvevik.data.db.app.source.user.UserDBSource.class);
    com.selvevik.data.files.FileMetadataExtractor param24 = targetScope.getInstance(com.selvevik.data.files.FileMetadataExtractor.class);
    com.selvevik.data.files.source.FileStateDBSource param25 = targetScope.getInstance(com.selvevik.data.files.source.FileStateDBSource.class);
    // FileDao, MediaDao and VoiceDao are distinct types, so each resolves through its own binding.
    // The first two are also requested by the attachments factory, and whether both factories get
    // the same instances depends on how the scope binds them, not on this code.
    com.selvevik.data.db.environment.dao.attachments.FileDao param26 = targetScope.getInstance(com.selvevik.data.db.environment.dao.attachments.FileDao.class);
    com.selvevik.data.db.environment.dao.attachments.MediaDao param27 = targetScope.getInstance(com.selvevik.data.db.environment.dao.attachments.MediaDao.class);
    com.selvevik.data.db.environment.dao.attachments.VoiceDao param28 = targetScope.getInstance(com.selvevik.data.db.environment.dao.attachments.VoiceDao.class);
    com.selvevik.data.messages.sending.MessageSendingStateSource param29 = targetScope.getInstance(com.selvevik.data.messages.sending.MessageSendingStateSource.class);
    com.selvevik.data.files.source.InternalFileStore param30 = targetScope.getInstance(com.selvevik.data.files.source.InternalFileStore.class);
    // Thirty arguments are passed by position, so param1 through param30 must stay aligned with
    // the constructor signature. Adding a dependency means adding both a lookup above and an
    // argument here.
    return new ChatMessagesRepositoryImpl(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13, param14, param15, param16, param17, param18, param19, param20, param21, param22, param23, param24, param25, param26, param27, param28, param29, param30);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * Returning false means Toothpick sees no scope annotation. That is also why getTargetScope
   * below can simply return its argument instead of picking an annotated parent scope.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
