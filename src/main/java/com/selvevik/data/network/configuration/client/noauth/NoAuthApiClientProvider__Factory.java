/*
 * Builds a NoAuthApiClientProvider for the Toothpick container from twelve dependencies in the
 * requesting scope. The set matches the environment client's except that it has no
 * SessionDataSource, TokenRefresher or AuthSessionExpiredDataSource. It still takes SSL pinning,
 * force-update and outdated-server checkers, a CipherProvider, an Encryptor and a JsonModelParser.
 * The shared OkHttpClient arrives as a Provider under the CommonOkHttpClient qualifier.
 */
package com.selvevik.data.network.configuration.client.noauth;

import com.selvevik.data.encryption.Encryptor;
import com.selvevik.data.network.configuration.client.encryption.CipherProvider;
import com.selvevik.data.network.configuration.error.ErrorHandlingInterceptor;
import com.selvevik.data.network.configuration.forceupdate.ForceUpdateChecker;
import com.selvevik.data.network.configuration.outdatedserver.OutdatedServerChecker;
import com.selvevik.data.network.configuration.sslpinning.SslPinnerProvider;
import com.selvevik.data.server.config.ServerConfigStore;
import com.selvevik.network.utils.JsonModelParser;
import com.squareup.moshi.Moshi;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

import toothpick.Factory;
import toothpick.Scope;

public final class NoAuthApiClientProvider__Factory implements Factory<NoAuthApiClientProvider> {
  @Override public NoAuthApiClientProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments are passed in constructor order. Eleven are resolved eagerly, and a failure in any
    // lookup stops construction before the constructor runs.
    return new NoAuthApiClientProvider(
        (Moshi) targetScope.getInstance(com.squareup.moshi.Moshi.class),
        (ServerConfigStore) targetScope.getInstance(com.selvevik.data.server.config.ServerConfigStore.class),
        (ErrorHandlingInterceptor) targetScope.getInstance(com.selvevik.data.network.configuration.error.ErrorHandlingInterceptor.class),
        (Interceptor) targetScope.getInstance(okhttp3.Interceptor.class, "com.selvevik.network.di.ChuckerInterceptorQualifier"),
        (HttpLoggingInterceptor) targetScope.getInstance(okhttp3.logging.HttpLoggingInterceptor.class),
        (SslPinnerProvider) targetScope.getInstance(com.selvevik.data.network.configuration.sslpinning.SslPinnerProvider.class),
        (ForceUpdateChecker) targetScope.getInstance(com.selvevik.data.network.configuration.forceupdate.ForceUpdateChecker.class),
        (OutdatedServerChecker) targetScope.getInstance(com.selvevik.data.network.configuration.outdatedserver.OutdatedServerChecker.class),
        (CipherProvider) targetScope.getInstance(com.selvevik.data.network.configuration.client.encryption.CipherProvider.class),
        (Encryptor) targetScope.getInstance(com.selvevik.data.encryption.Encryptor.class),
        (JsonModelParser) targetScope.getInstance(com.selvevik.network.utils.JsonModelParser.class),
        targetScope.getProvider(okhttp3.OkHttpClient.class, "com.selvevik.data.network.configuration.di.CommonOkHttpClient")
    );
  }

  /**
   * The scope is returned as given, so resolution begins in the caller's scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * False, together with the other false flags, leaves the instance unscoped and uncached, so
   * every resolution builds a new one.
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
