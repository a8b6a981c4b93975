/*
 * Wires an IncomingMessageEncryptionKeysRequestTracker with seven dependencies: the Android
 * Context, the keys store, the incoming key request DAO, a KeysSender, an ExceptionHandler, the
 * secret group key request API and the chat state DAO. Each is fetched from the scope before the
 * constructor runs. The KeysSender is itself resolved through the scope, so building it pulls its
 * own keys store, DAO, encryptor, parser and API in turn. Nothing in these factories makes that
 * sender shared with other consumers.
 */
package com.selvevik.data.messages.encryption.tracker;

import android.content.Context;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.db.environment.dao.ChatStateDao;
import com.selvevik.data.db.environment.dao.IncomingKeysRequestDao;
import com.selvevik.data.messages.encryption.KeysSender;
import com.selvevik.data.messages.encryption.source.KeysStore;
import com.selvevik.network.api.apis.SecretGroupKeyRequestSpaceControllerApi;

import toothpick.Factory;
import toothpick.Scope;

public final class IncomingMessageEncryptionKeysRequestTracker__Factory implements Factory<IncomingMessageEncryptionKeysRequestTracker> {
  public IncomingMessageEncryptionKeysRequestTracker createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Lookups run in this order, and an exception from any of them stops construction. The
    // argument order on the return line must match the tracker's constructor.
    Context context = targetScope.getInstance(Context.class);
    KeysStore keysStore = targetScope.getInstance(KeysStore.class);
    IncomingKeysRequestDao incomingKeysRequestDao = targetScope.getInstance(IncomingKeysRequestDao.class);
    KeysSender keysSender = targetScope.getInstance(KeysSender.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    SecretGroupKeyRequestSpaceControllerApi api = targetScope.getInstance(SecretGroupKeyRequestSpaceControllerApi.class);
    ChatStateDao chatStateDao = targetScope.getInstance(ChatStateDao.class);
    return new IncomingMessageEncryptionKeysRequestTracker(context, keysStore, incomingKeysRequestDao, keysSender, exceptionHandler, api, chatStateDao);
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

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
