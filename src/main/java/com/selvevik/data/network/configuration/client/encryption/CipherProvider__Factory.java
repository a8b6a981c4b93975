/*
 * Builds a CipherProvider for Toothpick from an EncryptionApiClientProvider, EncryptionPreferences
 * and an Encryptor found in the requesting scope. EncryptionApiClientProvider is requested as an
 * instance, so asking for a CipherProvider also runs the nine lookups of that provider's factory.
 * The account client provider and both encryption interceptors depend on CipherProvider, so a
 * binding missing here makes all of them fail.
 */
package com.selvevik.data.network.configuration.client.encryption;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CipherProvider__Factory implements Factory<com.selvevik.data.network.configuration.client.encryption.CipherProvider> {
  @Override
  public com.selvevik.data.network.configuration.client.encryption.CipherProvider createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    // This lookup comes first, so if the client provider cannot be built, the preferences and
    // encryptor lookups never run.
    Object param1 = (com.selvevik.data.network.configuration.client.encryption.EncryptionApiClientProvider) parentScope.getInstance(com.selvevik.data.network.configuration.client.encryption.EncryptionApiClientProvider.class);
    Object param2 = (com.selvevik.network.encryption.EncryptionPreferences) parentScope.getInstance(com.selvevik.network.encryption.EncryptionPreferences.class);
    Object param3 = (com.selvevik.data.encryption.Encryptor) parentScope.getInstance(com.selvevik.data.encryption.Encryptor.class);
    com.selvevik.data.network.configuration.client.encryption.CipherProvider instance = new com.selvevik.data.network.configuration.client.encryption.CipherProvider((com.selvevik.data.network.configuration.client.encryption.EncryptionApiClientProvider) param1, (com.selvevik.network.encryption.EncryptionPreferences) param2, (com.selvevik.data.encryption.Encryptor) param3);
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
