/*
 * Builds a MessagesSaverImpl for Toothpick by resolving 24 collaborators from one scope and
 * passing them positionally to its constructor. The environment, its database and many DAOs sit
 * alongside the message network API, unread-count and update-event sources, an encryptor, a JSON
 * parser, file state and a synced clock. Every lookup goes through the same target scope, so all
 * of them must be reachable from the scope that asked for the saver. All flags report false, so
 * each call constructs a new saver.
 */
package com.selvevik.data.messages;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class MessagesSaverImpl__Factory implements Factory<com.selvevik.data.messages.MessagesSaverImpl> {
  @Override
  public com.selvevik.data.messages.MessagesSaverImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Environment comes from the requesting scope, so which environment the saver writes for
    // depends on the scope it is requested from.
    com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    // The database object and the DAOs below are resolved separately. Each is whatever the scope
    // binds for its type; this factory does not derive the DAOs from environmentDB.
    com.selvevik.data.db.environment.EnvironmentDB environmentDB = targetScope.getInstance(com.selvevik.data.db.environment.EnvironmentDB.class);
    com.selvevik.data.db.environment.dao.MessageDao messageDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.MessageDao.class);
    com.selvevik.data.db.environment.dao.attachments.MediaDao mediaDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.attachments.MediaDao.class);
    com.selvevik.data.db.environment.dao.attachments.FileDao fileDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.attachments.FileDao.class);
    com.selvevik.data.db.environment.dao.attachments.VoiceDao voiceDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.attachments.VoiceDao.class);
    com.selvevik.data.db.environment.dao.attachments.LinkDao linkDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.attachments.LinkDao.class);
    com.selvevik.data.db.environment.dao.ReactionDao reactionDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.ReactionDao.class);
    com.selvevik.data.db.environment.dao.ChatStateDao chatStateDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.ChatStateDao.class);
    // The network API is also requested by MessageLoader__Factory and
    // MessagesUpdaterImpl__Factory. A scope that provides it once serves all three factories.
    com.selvevik.network.api.apis.MessageSpaceControllerApi messageSpaceControllerApi = targetScope.getInstance(com.selvevik.network.api.apis.MessageSpaceControllerApi.class);
    com.selvevik.data.chat.unread.messages.manager.UnreadMessagesManager unreadMessagesManager = targetScope.getInstance(com.selvevik.data.chat.unread.messages.manager.UnreadMessagesManager.class);
    com.selvevik.data.messages.source.MessageUpdatedEventsDataSource messageUpdatedEventsDataSource = targetScope.getInstance(com.selvevik.data.messages.source.MessageUpdatedEventsDataSource.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    com.selvevik.data.user.UserPicker userPicker = targetScope.getInstance(com.selvevik.data.user.UserPicker.class);
    // ContactDao is taken from the app-level dao package while the other DAOs here come from the
    // environment package. Both kinds must resolve from the same scope chain.
    com.selvevik.data.db.app.dao.ContactDao contactDao = targetScope.getInstance(com.selvevik.data.db.app.dao.ContactDao.class);
    com.selvevik.data.db.environment.dao.attachments.MessageContactDao messageContactDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.attachments.MessageContactDao.class);
    com.selvevik.data.db.environment.dao.attachments.PollDao pollDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.attachments.PollDao.class);
    com.selvevik.data.db.environment.dao.BotButtonDao botButtonDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.BotButtonDao.class);
    // MessagesDBSource is injected in addition to MessageDao, so the saver receives two separate
    // collaborators touching messages.
    com.selvevik.data.db.environment.source.message.MessagesDBSource messagesDBSource = targetScope.getInstance(com.selvevik.data.db.environment.source.message.MessagesDBSource.class);
    com.selvevik.network.utils.JsonModelParser jsonModelParser = targetScope.getInstance(com.selvevik.network.utils.JsonModelParser.class);
    com.selvevik.data.messages.encryption.MessageEncryptor messageEncryptor = targetScope.getInstance(com.selvevik.data.messages.encryption.MessageEncryptor.class);
    com.selvevik.data.files.source.FileStateDBSource fileStateDBSource = targetScope.getInstance(com.selvevik.data.files.source.FileStateDBSource.class);
    com.selvevik.data.db.environment.dao.SkippedMessagePositionDao skippedMessagePositionDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.SkippedMessagePositionDao.class);
    // The time provider is resolved last. A failure here discards all 23 objects already looked
    // up, since the constructor never runs.
    com.selvevik.common.SyncedTimeProvider syncedTimeProvider = targetScope.getInstance(com.selvevik.common.SyncedTimeProvider.class);
    // Arguments are passed in the same order as the lookups above. Any change to the constructor's
    // parameter list has to be matched here.
    return new com.selvevik.data.messages.MessagesSaverImpl(environment, environmentDB, messageDao, mediaDao, fileDao, voiceDao, linkDao, reactionDao, chatStateDao, messageSpaceControllerApi, unreadMessagesManager, messageUpdatedEventsDataSource, exceptionHandler, userPicker, contactDao, messageContactDao, pollDao, botButtonDao, messagesDBSource, jsonModelParser, messageEncryptor, fileStateDBSource, skippedMessagePositionDao, syncedTimeProvider);
  }

  /**
   * This and the following flags are all false, so Toothpick neither keeps the saver as a
   * singleton nor ties it to a particular scope.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    // The same scope object is returned, so every getInstance call above searches from the
    // caller's scope.
    return scope;
  }
}
