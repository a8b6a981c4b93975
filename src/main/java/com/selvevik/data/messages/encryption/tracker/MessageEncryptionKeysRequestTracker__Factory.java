/*
 * Builds a MessageEncryptionKeysRequestTracker from the chat state DAO, the secret group key
 * request API, the keys store, an Encryptor, an ExceptionHandler and a KeysRequestSynchronization,
 * all obtained from the scope given to createInstance. It asks for three of the same types as
 * MessageEncryptorImpl__Factory: Encryptor, KeysStore and KeysRequestSynchronization. Whether both
 * receive the same objects depends on how the scope provides them, since these factories only
 * construct and never cache.
 */
package com.selvevik.data.messages.encryption.tracker;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.db.environment.dao.ChatStateDao;
import com.selvevik.data.encryption.Encryptor;
import com.selvevik.data.messages.encryption.KeysRequestSynchronization;
import com.selvevik.data.messages.encryption.source.KeysStore;
import com.selvevik.network.api.apis.SecretGroupKeyRequestSpaceControllerApi;

import toothpick.Factory;
import toothpick.Scope;

public final class MessageEncryptionKeysRequestTracker__Factory implements Factory<MessageEncryptionKeysRequestTracker> {
  public MessageEncryptionKeysRequestTracker createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ChatStateDao chatStateDao = targetScope.getInstance(ChatStateDao.class);
    SecretGroupKeyRequestSpaceControllerApi api = targetScope.getInstance(SecretGroupKeyRequestSpaceControllerApi.class);
    KeysStore keysStore = targetScope.getInstance(KeysStore.class);
    Encryptor encryptor = targetScope.getInstance(Encryptor.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    KeysRequestSynchronization keysRequestSynchronization = targetScope.getInstance(KeysRequestSynchronization.class);
    return new MessageEncryptionKeysRequestTracker(chatStateDao, api, keysStore, encryptor, exceptionHandler, keysRequestSynchronization);
  }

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

  /**
   * Dependencies are resolved from the caller's own scope, not redirected to another one.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
