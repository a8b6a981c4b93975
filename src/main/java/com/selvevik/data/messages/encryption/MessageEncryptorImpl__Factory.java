/*
 * Builds a MessageEncryptorImpl from an Encryptor, a JsonModelParser, a KeysStore and a
 * KeysRequestSynchronization, all looked up in the scope handed to createInstance.
 * MessageEncryptionKeysRequestTracker__Factory asks for the same synchronization type, but that
 * type's own factory returns a new object on every call. The two consumers therefore share one
 * instance only when the scope binds it that way.
 */
package com.selvevik.data.messages.encryption;

import com.selvevik.data.encryption.Encryptor;
import com.selvevik.data.messages.encryption.source.KeysStore;
import com.selvevik.network.utils.JsonModelParser;

import toothpick.Factory;
import toothpick.Scope;

public final class MessageEncryptorImpl__Factory implements Factory<MessageEncryptorImpl> {
  public MessageEncryptorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Encryptor encryptor = targetScope.getInstance(Encryptor.class);
    JsonModelParser jsonModelParser = targetScope.getInstance(JsonModelParser.class);
    KeysStore keysStore = targetScope.getInstance(KeysStore.class);
    KeysRequestSynchronization keysRequestSynchronization = targetScope.getInstance(KeysRequestSynchronization.class);
    return new MessageEncryptorImpl(encryptor, jsonModelParser, keysStore, keysRequestSynchronization);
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
