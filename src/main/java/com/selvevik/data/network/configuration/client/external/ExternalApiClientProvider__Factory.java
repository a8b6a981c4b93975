/*
 * Builds an ExternalApiClientProvider for the Toothpick container from six dependencies in the
 * requesting scope. These are a Moshi instance, the ServerConfigStore, two interceptors (one
 * selected by the ChuckerInterceptorQualifier name), a logging interceptor and a deferred Provider
 * of the CommonOkHttpClient. There are no session, token, pinning or encryption dependencies.
 */
package com.selvevik.data.network.configuration.client.external;

import com.selvevik.data.network.configuration.error.ErrorHandlingInterceptor;
import com.selvevik.data.server.config.ServerConfigStore;
import com.squareup.moshi.Moshi;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

import toothpick.Factory;
import toothpick.Scope;

public final class ExternalApiClientProvider__Factory implements Factory<ExternalApiClientProvider> {
  @Override public ExternalApiClientProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The order of arguments must follow the constructor's parameter list. The OkHttpClient stays
    // behind a Provider, so it is not built until get is called on it.
    return new ExternalApiClientProvider(
        (Moshi) targetScope.getInstance(com.squareup.moshi.Moshi.class),
        (ServerConfigStore) targetScope.getInstance(com.selvevik.data.server.config.ServerConfigStore.class),
        (ErrorHandlingInterceptor) targetScope.getInstance(com.selvevik.data.network.configuration.error.ErrorHandlingInterceptor.class),
        (Interceptor) targetScope.getInstance(okhttp3.Interceptor.class, "com.selvevik.network.di.ChuckerInterceptorQualifier"),
        (HttpLoggingInterceptor) targetScope.getInstance(okhttp3.logging.HttpLoggingInterceptor.class),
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
   * With every flag false, the container keeps no shared instance, and each resolution through
   * this factory builds a new provider.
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
