/*
 * Assembles an EncryptionApiClientProvider for Toothpick from nine dependencies in the requesting
 * scope: Moshi, ServerConfigStore, ErrorHandlingInterceptor, SslPinnerProvider, the interceptor
 * named by the Chucker qualifier, HttpLoggingInterceptor, ForceUpdateChecker,
 * OutdatedServerChecker and a lazy provider of the shared OkHttpClient. It asks for no
 * CipherProvider, Encryptor or session source, so CipherProvider__Factory can depend on it without
 * a cycle through those types. Each call returns a new provider.
 */
package com.selvevik.data.network.configuration.client.encryption;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class EncryptionApiClientProvider__Factory implements Factory<com.selvevik.data.network.configuration.client.encryption.EncryptionApiClientProvider> {
  @Override
  public com.selvevik.data.network.configuration.client.encryption.EncryptionApiClientProvider createInstance(Scope scope) {
    // The requesting scope is used unchanged, so every lookup below resolves from it and from the
    // parent scopes Toothpick searches from there.
    Scope parentScope = getTargetScope(scope);
    Object param1 = (com.squareup.moshi.Moshi) parentScope.getInstance(com.squareup.moshi.Moshi.class);
    Object param2 = (com.selvevik.data.server.config.ServerConfigStore) parentScope.getInstance(com.selvevik.data.server.config.ServerConfigStore.class);
    Object param3 = (com.selvevik.data.network.configuration.error.ErrorHandlingInterceptor) parentScope.getInstance(com.selvevik.data.network.configuration.error.ErrorHandlingInterceptor.class);
    Object param4 = (com.selvevik.data.network.configuration.sslpinning.SslPinnerProvider) parentScope.getInstance(com.selvevik.data.network.configuration.sslpinning.SslPinnerProvider.class);
    Object param5 = (okhttp3.Interceptor) parentScope.getInstance(okhttp3.Interceptor.class, "com.selvevik.network.di.ChuckerInterceptorQualifier");
    Object param6 = (okhttp3.logging.HttpLoggingInterceptor) parentScope.getInstance(okhttp3.logging.HttpLoggingInterceptor.class);
    Object param7 = (com.selvevik.data.network.configuration.forceupdate.ForceUpdateChecker) parentScope.getInstance(com.selvevik.data.network.configuration.forceupdate.ForceUpdateChecker.class);
    Object param8 = (com.selvevik.data.network.configuration.outdatedserver.OutdatedServerChecker) parentScope.getInstance(com.selvevik.data.network.configuration.outdatedserver.OutdatedServerChecker.class);
    // Only this dependency is lazy: a Provider is stored, so the OkHttpClient bound under the
    // CommonOkHttpClient name is not built while this factory runs.
    Object param9 = (javax.inject.Provider) parentScope.getProvider(okhttp3.OkHttpClient.class, "com.selvevik.data.network.configuration.di.CommonOkHttpClient");
    com.selvevik.data.network.configuration.client.encryption.EncryptionApiClientProvider instance = new com.selvevik.data.network.configuration.client.encryption.EncryptionApiClientProvider((com.squareup.moshi.Moshi) param1, (com.selvevik.data.server.config.ServerConfigStore) param2, (com.selvevik.data.network.configuration.error.ErrorHandlingInterceptor) param3, (com.selvevik.data.network.configuration.sslpinning.SslPinnerProvider) param4, (okhttp3.Interceptor) param5, (okhttp3.logging.HttpLoggingInterceptor) param6, (com.selvevik.data.network.configuration.forceupdate.ForceUpdateChecker) param7, (com.selvevik.data.network.configuration.outdatedserver.OutdatedServerChecker) param8, (javax.inject.Provider) param9);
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

  /**
   * Both singleton flags are false, so Toothpick keeps no instance on behalf of this factory and
   * two requests through it produce two providers.
   */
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
