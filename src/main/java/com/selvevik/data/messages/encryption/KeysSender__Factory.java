/*
 * Assembles a KeysSender from five collaborators taken from the scope: the keys store, the DAO for
 * incoming key requests, the encryptor, the JSON parser and the secret group key request API. Each
 * one is resolved from the scope that getTargetScope returns, then passed by position to the
 * constructor. All annotation flags are false, so each createInstance call yields a fresh sender.
 */
package com.selvevik.data.messages.encryption;

import com.selvevik.data.db.environment.dao.IncomingKeysRequestDao;
import com.selvevik.data.encryption.Encryptor;
import com.selvevik.data.messages.encryption.source.KeysStore;
import com.selvevik.network.api.apis.SecretGroupKeyRequestSpaceControllerApi;
import com.selvevik.network.utils.JsonModelParser;

import toothpick.Factory;
import toothpick.Scope;

public final class KeysSender__Factory implements Factory<KeysSender> {
  public KeysSender createInstance(Scope scope) {
    // If any of the lookups below throws, the constructor is never reached. The argument order on
    // the return line must match the KeysSender constructor.
    Scope targetScope = getTargetScope(scope);
    KeysStore keysStore = targetScope.getInstance(KeysStore.class);
    IncomingKeysRequestDao incomingKeysRequestDao = targetScope.getInstance(IncomingKeysRequestDao.class);
    Encryptor encryptor = targetScope.getInstance(Encryptor.class);
    JsonModelParser jsonModelParser = targetScope.getInstance(JsonModelParser.class);
    SecretGroupKeyRequestSpaceControllerApi api = targetScope.getInstance(SecretGroupKeyRequestSpaceControllerApi.class);
    return new KeysSender(keysStore, incomingKeysRequestDao, encryptor, jsonModelParser, api);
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
