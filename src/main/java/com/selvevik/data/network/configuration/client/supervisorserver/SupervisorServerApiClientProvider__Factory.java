/*
 * Builds a SupervisorServerApiClientProvider for the Toothpick container from seven dependencies.
 * These are Moshi, the ServerConfigStore, the error-handling interceptor, an Interceptor qualified
 * by the ChuckerInterceptorQualifier name, a logging interceptor, an SslPinnerProvider and a
 * Provider of the CommonOkHttpClient. All flags are false, so nothing is cached.
 */
package com.selvevik.data.network.configuration.client.supervisorserver;

import com.selvevik.data.network.configuration.error.ErrorHandlingInterceptor;
import com.selvevik.data.network.configuration.sslpinning.SslPinnerProvider;
import com.selvevik.data.server.config.ServerConfigStore;
import com.squareup.moshi.Moshi;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

import toothpick.Factory;
import toothpick.Scope;

public final class SupervisorServerApiClientProvider__Factory implements Factory<SupervisorServerApiClientProvider> {
  @Override public SupervisorServerApiClientProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Each argument must sit in the position the constructor expects. The qualified Interceptor
    // lookup needs a binding under that exact name string.
    return new SupervisorServerApiClientProvider(
        (Moshi) targetScope.getInstance(com.squareup.moshi.Moshi.class),
        (ServerConfigStore) targetScope.getInstance(com.selvevik.data.server.config.ServerConfigStore.class),
        (ErrorHandlingInterceptor) targetScope.getInstance(com.selvevik.data.network.configuration.error.ErrorHandlingInterceptor.class),
        (Interceptor) targetScope.getInstance(okhttp3.Interceptor.class, "com.selvevik.network.di.ChuckerInterceptorQualifier"),
        (HttpLoggingInterceptor) targetScope.getInstance(okhttp3.logging.HttpLoggingInterceptor.class),
        (SslPinnerProvider) targetScope.getInstance(com.selvevik.data.network.configuration.sslpinning.SslPinnerProvider.class),
        targetScope.getProvider(okhttp3.OkHttpClient.class, "com.selvevik.data.network.configuration.di.CommonOkHttpClient")
    );
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * False means each request through this factory gets a new provider, not a shared one.
   */
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
