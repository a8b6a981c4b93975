/*
 * Builds SSEDecryptor from the Environment, a CipherProvider, an Encryptor and a JsonModelParser.
 * Each is resolved by type from the scope it is asked in and passed to the constructor in that
 * order. Nothing is cached by this factory: every flag is false and the target scope is the
 * incoming one.
 */
package com.selvevik.data.sse.receiving;

import toothpick.Factory;
import toothpick.Scope;

public final class SSEDecryptor__Factory implements Factory<SSEDecryptor> {
  @Override
  public SSEDecryptor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Environment comes from the requesting scope, so decryptors built in different
    // environment scopes can receive different environments.
    com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.data.network.configuration.client.encryption.CipherProvider cipherProvider = targetScope.getInstance(com.selvevik.data.network.configuration.client.encryption.CipherProvider.class);
    com.selvevik.data.encryption.Encryptor encryptor = targetScope.getInstance(com.selvevik.data.encryption.Encryptor.class);
    com.selvevik.network.utils.JsonModelParser jsonModelParser = targetScope.getInstance(com.selvevik.network.utils.JsonModelParser.class);
    return new SSEDecryptor(environment, cipherProvider, encryptor, jsonModelParser);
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
