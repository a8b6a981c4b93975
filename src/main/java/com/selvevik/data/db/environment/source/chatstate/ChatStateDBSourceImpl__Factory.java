/*
 * Builds ChatStateDBSourceImpl objects for Toothpick from four scope lookups: the EnvironmentDB, a
 * ChatStateDao, a MessagesCache and an InternalMessageDao. createInstance resolves them in the
 * constructor's parameter order from the scope that getTargetScope returns, then calls the
 * constructor with all four. The annotation flags all return false, so no scope, singleton or
 * releasable handling is declared.
 */
package com.selvevik.data.db.environment.source.chatstate;

import com.selvevik.data.db.environment.EnvironmentDB;
import com.selvevik.data.db.environment.dao.ChatStateDao;
import com.selvevik.data.db.environment.dao.InternalMessageDao;
import com.selvevik.data.db.environment.source.message.MessagesCache;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ChatStateDBSourceImpl__Factory implements Factory<ChatStateDBSourceImpl> {
  @Override
  public ChatStateDBSourceImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The database and both DAOs are separate bindings, so the DAOs come from the scope rather
    // than being derived from param0 in this factory.
    EnvironmentDB param0 = (com.selvevik.data.db.environment.EnvironmentDB) targetScope.getInstance(com.selvevik.data.db.environment.EnvironmentDB.class);
    ChatStateDao param1 = (com.selvevik.data.db.environment.dao.ChatStateDao) targetScope.getInstance(com.selvevik.data.db.environment.dao.ChatStateDao.class);
    // MessagesCache is requested by its interface type; MessagesDBSourceImpl asks for the same
    // key, so whether both sources share one cache depends on how the scope binds it.
    MessagesCache param2 = (com.selvevik.data.db.environment.source.message.MessagesCache) targetScope.getInstance(com.selvevik.data.db.environment.source.message.MessagesCache.class);
    InternalMessageDao param3 = (com.selvevik.data.db.environment.dao.InternalMessageDao) targetScope.getInstance(com.selvevik.data.db.environment.dao.InternalMessageDao.class);
    // Arguments are positional, param0 to param3 in lookup order; a new constructor parameter
    // needs a matching lookup here.
    return new ChatStateDBSourceImpl(param0, param1, param2, param3);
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
