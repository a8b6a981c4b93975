/*
 * Assembles a DownloadApiClientProvider for Toothpick from six dependencies in the requesting
 * scope: ErrorHandlingInterceptor, the interceptor bound under the Chucker qualifier name,
 * HttpLoggingInterceptor, SslPinnerProvider, FileDecryptInterceptor and a lazy provider of the
 * shared OkHttpClient. Unlike the account and encryption client providers, it takes no Moshi,
 * ServerConfigStore or session source. Each call returns a new instance.
 */
package com.selvevik.data.network.configuration.client.download;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class DownloadApiClientProvider__Factory implements Factory<com.selvevik.data.network.configuration.client.download.DownloadApiClientProvider> {
  @Override
  public com.selvevik.data.network.configuration.client.download.DownloadApiClientProvider createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    Object param1 = (com.selvevik.data.network.configuration.error.ErrorHandlingInterceptor) parentScope.getInstance(com.selvevik.data.network.configuration.error.ErrorHandlingInterceptor.class);
    // The qualifier string selects a named binding and has to match the name the interceptor is
    // bound under. The same name is used by the account and encryption client provider factories.
    Object param2 = (okhttp3.Interceptor) parentScope.getInstance(okhttp3.Interceptor.class, "com.selvevik.network.di.ChuckerInterceptorQualifier");
    Object param3 = (okhttp3.logging.HttpLoggingInterceptor) parentScope.getInstance(okhttp3.logging.HttpLoggingInterceptor.class);
    Object param4 = (com.selvevik.data.network.configuration.sslpinning.SslPinnerProvider) parentScope.getInstance(com.selvevik.data.network.configuration.sslpinning.SslPinnerProvider.class);
    Object param5 = (com.selvevik.network.encryption.FileDecryptInterceptor) parentScope.getInstance(com.selvevik.network.encryption.FileDecryptInterceptor.class);
    // The OkHttpClient arrives as a Provider, so it is not built during this call but whenever get
    // is called on it.
    Object param6 = (javax.inject.Provider) parentScope.getProvider(okhttp3.OkHttpClient.class, "com.selvevik.data.network.configuration.di.CommonOkHttpClient");
    com.selvevik.data.network.configuration.client.download.DownloadApiClientProvider instance = new com.selvevik.data.network.configuration.client.download.DownloadApiClientProvider((com.selvevik.data.network.configuration.error.ErrorHandlingInterceptor) param1, (okhttp3.Interceptor) param2, (okhttp3.logging.HttpLoggingInterceptor) param3, (com.selvevik.data.network.configuration.sslpinning.SslPinnerProvider) param4, (com.selvevik.network.encryption.FileDecryptInterceptor) param5, (javax.inject.Provider) param6);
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
