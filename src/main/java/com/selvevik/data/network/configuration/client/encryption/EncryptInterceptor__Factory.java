/*
 * Builds an EncryptInterceptor for Toothpick by resolving CipherProvider, Encryptor,
 * JsonModelParser and Server from the requesting scope and passing them to the constructor in that
 * order. These are the same dependencies DecryptInterceptor__Factory uses, so both interceptors
 * get their ciphers from the same CipherProvider type. No annotation flag is set, so each call
 * yields a new interceptor.
 */
package com.selvevik.data.network.configuration.client.encryption;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class EncryptInterceptor__Factory implements Factory<com.selvevik.data.network.configuration.client.encryption.EncryptInterceptor> {
  @Override
  public com.selvevik.data.network.configuration.client.encryption.EncryptInterceptor createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    // Resolving CipherProvider can first build an EncryptionApiClientProvider. That provider's
    // factory does not request either interceptor class directly, so this lookup does not lead
    // straight back to this factory.
    Object param1 = (com.selvevik.data.network.configuration.client.encryption.CipherProvider) parentScope.getInstance(com.selvevik.data.network.configuration.client.encryption.CipherProvider.class);
    Object param2 = (com.selvevik.data.encryption.Encryptor) parentScope.getInstance(com.selvevik.data.encryption.Encryptor.class);
    Object param3 = (com.selvevik.network.utils.JsonModelParser) parentScope.getInstance(com.selvevik.network.utils.JsonModelParser.class);
    Object param4 = (com.selvevik.domain.common.entity.Server) parentScope.getInstance(com.selvevik.domain.common.entity.Server.class);
    com.selvevik.data.network.configuration.client.encryption.EncryptInterceptor instance = new com.selvevik.data.network.configuration.client.encryption.EncryptInterceptor((com.selvevik.data.network.configuration.client.encryption.CipherProvider) param1, (com.selvevik.data.encryption.Encryptor) param2, (com.selvevik.network.utils.JsonModelParser) param3, (com.selvevik.domain.common.entity.Server) param4);
    return instance;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
