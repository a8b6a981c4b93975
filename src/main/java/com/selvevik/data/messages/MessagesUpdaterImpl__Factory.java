/*
 * Builds a MessagesUpdaterImpl for Toothpick from 13 collaborators resolved in the requesting
 * scope. Every one of them is a type that MessagesSaverImpl__Factory also requests. The two
 * objects therefore share the environment, database, message and chat-state DAOs, update-event
 * source, encryptor and parser whenever the scope binds those as shared instances. No flag is set,
 * so each request creates a new updater.
 */
package com.selvevik.data.messages;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class MessagesUpdaterImpl__Factory implements Factory<com.selvevik.data.messages.MessagesUpdaterImpl> {
  @Override
  public com.selvevik.data.messages.MessagesUpdaterImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Taking the Environment from the scope ties the updater to whichever environment the
    // requesting scope provides.
    com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.data.db.environment.EnvironmentDB environmentDB = targetScope.getInstance(com.selvevik.data.db.environment.EnvironmentDB.class);
    com.selvevik.data.db.environment.dao.MessageDao messageDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.MessageDao.class);
    // Among the attachment DAOs, only LinkDao is injected here; the media, file, voice, poll and
    // contact ones the saver uses are not requested.
    com.selvevik.data.db.environment.dao.attachments.LinkDao linkDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.attachments.LinkDao.class);
    com.selvevik.data.db.environment.dao.ChatStateDao chatStateDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.ChatStateDao.class);
    com.selvevik.data.messages.source.MessageUpdatedEventsDataSource messageUpdatedEventsDataSource = targetScope.getInstance(com.selvevik.data.messages.source.MessageUpdatedEventsDataSource.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    com.selvevik.data.user.UserPicker userPicker = targetScope.getInstance(com.selvevik.data.user.UserPicker.class);
    com.selvevik.data.chat.unread.messages.manager.UnreadMessagesManager unreadMessagesManager = targetScope.getInstance(com.selvevik.data.chat.unread.messages.manager.UnreadMessagesManager.class);
    // Lookups run in order. A missing binding at any step makes getInstance throw, and the updater
    // is never built.
    com.selvevik.data.db.environment.source.message.MessagesDBSource messagesDBSource = targetScope.getInstance(com.selvevik.data.db.environment.source.message.MessagesDBSource.class);
    com.selvevik.network.utils.JsonModelParser jsonModelParser = targetScope.getInstance(com.selvevik.network.utils.JsonModelParser.class);
    com.selvevik.data.messages.encryption.MessageEncryptor messageEncryptor = targetScope.getInstance(com.selvevik.data.messages.encryption.MessageEncryptor.class);
    com.selvevik.data.db.environment.dao.BotButtonDao botButtonDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.BotButtonDao.class);
    // Arguments are positional and follow the lookup order. The constructor's parameter order has
    // to match this list.
    return new com.selvevik.data.messages.MessagesUpdaterImpl(environment, environmentDB, messageDao, linkDao, chatStateDao, messageUpdatedEventsDataSource, exceptionHandler, userPicker, unreadMessagesManager, messagesDBSource, jsonModelParser, messageEncryptor, botButtonDao);
  }

  /**
   * With every annotation flag false, Toothpick treats the updater as an ordinary unscoped class
   * and keeps no instance for reuse.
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
    // The incoming scope is returned unchanged, so no separate target scope is chosen for the
    // updater.
    return scope;
  }
}
