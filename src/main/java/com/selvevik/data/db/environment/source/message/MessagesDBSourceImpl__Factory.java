/*
 * Builds MessagesDBSourceImpl objects for Toothpick from eight scope lookups: the EnvironmentDB,
 * an InternalMessageDao, a MessagesCache, a MediaDao, a ReactionDao, an InternalPollDao, a
 * SkippedMessagePositionDao and a SyncedTimeProvider. createInstance resolves each from the scope
 * that getTargetScope returns, in the order the constructor takes them, and builds the source only
 * after all eight are in hand. Every annotation flag returns false, so no scope, singleton or
 * releasable handling is declared.
 */
package com.selvevik.data.db.environment.source.message;

import com.selvevik.common.SyncedTimeProvider;
import com.selvevik.data.db.environment.EnvironmentDB;
import com.selvevik.data.db.environment.dao.InternalMessageDao;
import com.selvevik.data.db.environment.dao.ReactionDao;
import com.selvevik.data.db.environment.dao.SkippedMessagePositionDao;
import com.selvevik.data.db.environment.dao.attachments.InternalPollDao;
import com.selvevik.data.db.environment.dao.attachments.MediaDao;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class MessagesDBSourceImpl__Factory implements Factory<MessagesDBSourceImpl> {
  @Override
  public MessagesDBSourceImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The database is passed along with its DAOs as separate bindings, so the DAOs come from the
    // scope rather than from param0 in this factory.
    EnvironmentDB param0 = (com.selvevik.data.db.environment.EnvironmentDB) targetScope.getInstance(com.selvevik.data.db.environment.EnvironmentDB.class);
    InternalMessageDao param1 = (com.selvevik.data.db.environment.dao.InternalMessageDao) targetScope.getInstance(com.selvevik.data.db.environment.dao.InternalMessageDao.class);
    // The same MessagesCache key is requested by ChatStateDBSourceImpl, so whether both sources
    // see one cache depends on how the scope binds the interface.
    MessagesCache param2 = (com.selvevik.data.db.environment.source.message.MessagesCache) targetScope.getInstance(com.selvevik.data.db.environment.source.message.MessagesCache.class);
    MediaDao param3 = (com.selvevik.data.db.environment.dao.attachments.MediaDao) targetScope.getInstance(com.selvevik.data.db.environment.dao.attachments.MediaDao.class);
    ReactionDao param4 = (com.selvevik.data.db.environment.dao.ReactionDao) targetScope.getInstance(com.selvevik.data.db.environment.dao.ReactionDao.class);
    InternalPollDao param5 = (com.selvevik.data.db.environment.dao.attachments.InternalPollDao) targetScope.getInstance(com.selvevik.data.db.environment.dao.attachments.InternalPollDao.class);
    SkippedMessagePositionDao param6 = (com.selvevik.data.db.environment.dao.SkippedMessagePositionDao) targetScope.getInstance(com.selvevik.data.db.environment.dao.SkippedMessagePositionDao.class);
    // The time source is resolved from the scope like the data dependencies, so the scope must
    // bind SyncedTimeProvider too.
    SyncedTimeProvider param7 = (com.selvevik.common.SyncedTimeProvider) targetScope.getInstance(com.selvevik.common.SyncedTimeProvider.class);
    // Arguments are positional, param0 to param7 in lookup order; adding a constructor parameter
    // needs a matching lookup above it.
    return new MessagesDBSourceImpl(param0, param1, param2, param3, param4, param5, param6, param7);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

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
}
