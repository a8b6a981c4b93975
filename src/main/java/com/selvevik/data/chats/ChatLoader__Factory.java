/*
 * Builds a ChatLoader for Toothpick from six dependencies resolved in the requesting scope: the
 * Environment, a GroupDao, a GroupSpaceControllerApi, a ChatStateDao, an ExceptionHandler and a
 * ChannelDao. They are fetched one by one and passed to the constructor in the same order.
 */
package com.selvevik.data.chats;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ChatLoader__Factory implements Factory<ChatLoader> {
  @Override public ChatLoader createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.entity.Environment environment = (com.selvevik.domain.environment.entity.Environment) targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.data.db.environment.dao.GroupDao groupDao = (com.selvevik.data.db.environment.dao.GroupDao) targetScope.getInstance(com.selvevik.data.db.environment.dao.GroupDao.class);
    // This is the only API type the loader receives; its other inputs come from the environment
    // database DAO package, the Environment entity and the exception handler.
    com.selvevik.network.api.apis.GroupSpaceControllerApi groupSpaceControllerApi = (com.selvevik.network.api.apis.GroupSpaceControllerApi) targetScope.getInstance(com.selvevik.network.api.apis.GroupSpaceControllerApi.class);
    com.selvevik.data.db.environment.dao.ChatStateDao chatStateDao = (com.selvevik.data.db.environment.dao.ChatStateDao) targetScope.getInstance(com.selvevik.data.db.environment.dao.ChatStateDao.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = (com.selvevik.common.exception.ExceptionHandler) targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    com.selvevik.data.db.environment.dao.ChannelDao channelDao = (com.selvevik.data.db.environment.dao.ChannelDao) targetScope.getInstance(com.selvevik.data.db.environment.dao.ChannelDao.class);
    // ChatLoader is also requested by the ChatStateRepositoryImpl and ChatsPickerImpl factories
    // further down.
    return new ChatLoader(environment, groupDao, groupSpaceControllerApi, chatStateDao, exceptionHandler, channelDao);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Since no singleton flag is set, the factory does not ask Toothpick to share one ChatLoader
   * among those requesters.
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
