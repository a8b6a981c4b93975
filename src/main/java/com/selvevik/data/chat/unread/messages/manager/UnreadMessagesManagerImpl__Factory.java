/*
 * Constructs UnreadMessagesManagerImpl for Toothpick. createInstance collects seven dependencies
 * from the requesting scope: the EnvironmentDB, four DAOs (ChatStateDao, MessageDao,
 * MessageWeightInUnreadDao, SkippedMessagePositionDao), the Environment and a SyncedTimeProvider,
 * and passes them to the constructor in the order they are fetched.
 */
package com.selvevik.data.chat.unread.messages.manager;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class UnreadMessagesManagerImpl__Factory implements Factory<UnreadMessagesManagerImpl> {
  @Override public UnreadMessagesManagerImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The database and each DAO are fetched as separate lookups; this factory does not link them,
    // so any tie between them comes from how the scope binds those types.
    com.selvevik.data.db.environment.EnvironmentDB db = (com.selvevik.data.db.environment.EnvironmentDB) targetScope.getInstance(com.selvevik.data.db.environment.EnvironmentDB.class);
    com.selvevik.data.db.environment.dao.ChatStateDao chatStateDao = (com.selvevik.data.db.environment.dao.ChatStateDao) targetScope.getInstance(com.selvevik.data.db.environment.dao.ChatStateDao.class);
    com.selvevik.data.db.environment.dao.MessageDao messageDao = (com.selvevik.data.db.environment.dao.MessageDao) targetScope.getInstance(com.selvevik.data.db.environment.dao.MessageDao.class);
    com.selvevik.domain.environment.entity.Environment environment = (com.selvevik.domain.environment.entity.Environment) targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.data.db.environment.dao.MessageWeightInUnreadDao messageWeightInUnreadDao = (com.selvevik.data.db.environment.dao.MessageWeightInUnreadDao) targetScope.getInstance(com.selvevik.data.db.environment.dao.MessageWeightInUnreadDao.class);
    // SyncedTimeProvider is the same type the AutoDeleteMessageTracker factory requests; which
    // instance each receives depends on the scope's binding.
    com.selvevik.common.SyncedTimeProvider provideService = (com.selvevik.common.SyncedTimeProvider) targetScope.getInstance(com.selvevik.common.SyncedTimeProvider.class);
    com.selvevik.data.db.environment.dao.SkippedMessagePositionDao skippedMessagePositionDao = (com.selvevik.data.db.environment.dao.SkippedMessagePositionDao) targetScope.getInstance(com.selvevik.data.db.environment.dao.SkippedMessagePositionDao.class);
    // Arguments follow fetch order: the Environment sits fourth, between MessageDao and
    // MessageWeightInUnreadDao.
    return new UnreadMessagesManagerImpl(db, chatStateDao, messageDao, environment, messageWeightInUnreadDao, provideService, skippedMessagePositionDao);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * No flag is set, so Toothpick treats the class as unscoped and the factory requests no
   * singleton or releasable handling.
   */
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
