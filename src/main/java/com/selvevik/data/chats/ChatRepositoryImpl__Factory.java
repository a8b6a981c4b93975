/*
 * Assembles a ChatRepositoryImpl for Toothpick from seven objects resolved in the requesting
 * scope: the Environment, a ChatsPicker, a GroupDao, a ChatIntroDataSource, a MessageEncryptor, a
 * FullTextSearchV2SpaceControllerApi and an ExceptionHandler. Each is fetched in turn and the
 * constructor receives them in that order.
 */
package com.selvevik.data.chats;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ChatRepositoryImpl__Factory implements Factory<ChatRepositoryImpl> {
  @Override public ChatRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.entity.Environment environment = (com.selvevik.domain.environment.entity.Environment) targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.data.chats.ChatsPicker chatsPicker = (com.selvevik.data.chats.ChatsPicker) targetScope.getInstance(com.selvevik.data.chats.ChatsPicker.class);
    com.selvevik.data.db.environment.dao.GroupDao groupDao = (com.selvevik.data.db.environment.dao.GroupDao) targetScope.getInstance(com.selvevik.data.db.environment.dao.GroupDao.class);
    // The repository asks for ChatIntroDataSource rather than ChatIntroDataSourceProvider; how
    // that type is satisfied depends on the scope's bindings.
    com.selvevik.data.chats.source.ChatIntroDataSource chatIntroDataSource = (com.selvevik.data.chats.source.ChatIntroDataSource) targetScope.getInstance(com.selvevik.data.chats.source.ChatIntroDataSource.class);
    // MessageEncryptor is also requested by the ChatsPickerImpl factory; both get whatever the
    // scope binds for that type.
    com.selvevik.data.messages.encryption.MessageEncryptor messageEncryptor = (com.selvevik.data.messages.encryption.MessageEncryptor) targetScope.getInstance(com.selvevik.data.messages.encryption.MessageEncryptor.class);
    com.selvevik.network.api.apis.FullTextSearchV2SpaceControllerApi fullTextSearchV2SpaceControllerApi = (com.selvevik.network.api.apis.FullTextSearchV2SpaceControllerApi) targetScope.getInstance(com.selvevik.network.api.apis.FullTextSearchV2SpaceControllerApi.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = (com.selvevik.common.exception.ExceptionHandler) targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    // If any of the seven lookups fails, the exception propagates and no repository is built.
    return new ChatRepositoryImpl(environment, chatsPicker, groupDao, chatIntroDataSource, messageEncryptor, fullTextSearchV2SpaceControllerApi, exceptionHandler);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags are false, so no scope, singleton or releasable behaviour is requested from
   * Toothpick.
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
