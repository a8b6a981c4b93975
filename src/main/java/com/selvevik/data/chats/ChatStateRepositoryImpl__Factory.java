/*
 * Builds a ChatStateRepositoryImpl for Toothpick from twelve dependencies looked up in the
 * requesting scope, among them two API types (MessageSpaceControllerApi and
 * GroupSpaceControllerApi), an SSETracker, the ChatLoader, three DAOs and a
 * UserForceUpdateTracker. The lookups run top to bottom and the constructor receives the results
 * in exactly that order.
 */
package com.selvevik.data.chats;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ChatStateRepositoryImpl__Factory implements Factory<ChatStateRepositoryImpl> {
  @Override public ChatStateRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.entity.Environment environment = (com.selvevik.domain.environment.entity.Environment) targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.data.chats.ChatsPicker chatsPicker = (com.selvevik.data.chats.ChatsPicker) targetScope.getInstance(com.selvevik.data.chats.ChatsPicker.class);
    // The message and group APIs are requested separately and become the constructor's third and
    // fourth arguments.
    com.selvevik.network.api.apis.MessageSpaceControllerApi messageSpaceControllerApi = (com.selvevik.network.api.apis.MessageSpaceControllerApi) targetScope.getInstance(com.selvevik.network.api.apis.MessageSpaceControllerApi.class);
    com.selvevik.network.api.apis.GroupSpaceControllerApi groupSpaceControllerApi = (com.selvevik.network.api.apis.GroupSpaceControllerApi) targetScope.getInstance(com.selvevik.network.api.apis.GroupSpaceControllerApi.class);
    com.selvevik.data.chats.source.DraftUpdatesSource draftUpdatesSource = (com.selvevik.data.chats.source.DraftUpdatesSource) targetScope.getInstance(com.selvevik.data.chats.source.DraftUpdatesSource.class);
    com.selvevik.data.sse.receiving.SSETracker ssEntityTracker = (com.selvevik.data.sse.receiving.SSETracker) targetScope.getInstance(com.selvevik.data.sse.receiving.SSETracker.class);
    // Because the ChatLoader factory sets no singleton flag, whether this repository shares a
    // loader with ChatsPickerImpl depends on how the scope binds ChatLoader.
    com.selvevik.data.chats.ChatLoader chatLoader = (com.selvevik.data.chats.ChatLoader) targetScope.getInstance(com.selvevik.data.chats.ChatLoader.class);
    // ChatStateDao, GroupDao and ChannelDao are also the DAO types ChatLoader takes, so repository
    // and loader both receive whatever the scope binds for them.
    com.selvevik.data.db.environment.dao.ChatStateDao chatStateDao = (com.selvevik.data.db.environment.dao.ChatStateDao) targetScope.getInstance(com.selvevik.data.db.environment.dao.ChatStateDao.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = (com.selvevik.common.exception.ExceptionHandler) targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    com.selvevik.data.db.environment.dao.GroupDao groupDao = (com.selvevik.data.db.environment.dao.GroupDao) targetScope.getInstance(com.selvevik.data.db.environment.dao.GroupDao.class);
    com.selvevik.data.db.environment.dao.ChannelDao channelDao = (com.selvevik.data.db.environment.dao.ChannelDao) targetScope.getInstance(com.selvevik.data.db.environment.dao.ChannelDao.class);
    com.selvevik.data.user.UserForceUpdateTracker userForceUpdateTracker = (com.selvevik.data.user.UserForceUpdateTracker) targetScope.getInstance(com.selvevik.data.user.UserForceUpdateTracker.class);
    // Twelve arguments in fetch order; the ExceptionHandler sits ninth, between ChatStateDao and
    // GroupDao, which is easy to misplace when editing this list.
    return new ChatStateRepositoryImpl(environment, chatsPicker, messageSpaceControllerApi, groupSpaceControllerApi, draftUpdatesSource, ssEntityTracker, chatLoader, chatStateDao, exceptionHandler, groupDao, channelDao, userForceUpdateTracker);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag is false, so Toothpick is asked for no scope binding, singleton or releasable
   * instance for this repository.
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
