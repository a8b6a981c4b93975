/*
 * Builds an UploadApiClientProvider for the Toothpick container from fifteen dependencies in the
 * requesting scope. They are the same types the environment client takes, but in a different
 * order: SessionDataSource comes third and the interceptors follow it. The shared OkHttpClient is
 * injected lazily as a Provider under the CommonOkHttpClient qualifier. Every flag method returns
 * false, leaving the result unscoped and not cached.
 */
package com.selvevik.data.network.configuration.client.upload;

import com.selvevik.data.encryption.Encryptor;
import com.selvevik.data.network.configuration.auth.TokenRefresher;
import com.selvevik.data.network.configuration.client.encryption.CipherProvider;
import com.selvevik.data.network.configuration.error.ErrorHandlingInterceptor;
import com.selvevik.data.network.configuration.forceupdate.ForceUpdateChecker;
import com.selvevik.data.network.configuration.outdatedserver.OutdatedServerChecker;
import com.selvevik.data.network.configuration.sslpinning.SslPinnerProvider;
import com.selvevik.data.server.config.ServerConfigStore;
import com.selvevik.data.sessions.AuthSessionExpiredDataSource;
import com.selvevik.data.sessions.source.SessionDataSource;
import com.selvevik.network.utils.JsonModelParser;
import com.squareup.moshi.Moshi;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

import toothpick.Factory;
import toothpick.Scope;

public final class UploadApiClientProvider__Factory implements Factory<UploadApiClientProvider> {
  /**
   * Fourteen dependencies are resolved one after another through getInstance. A failing lookup
   * aborts the call before the constructor runs.
   */
  @Override public UploadApiClientProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This argument order is specific to this constructor and differs from the environment
    // factory's, so lines must not be copied between the two without checking.
    return new UploadApiClientProvider(
        (Moshi) targetScope.getInstance(com.squareup.moshi.Moshi.class),
        (ServerConfigStore) targetScope.getInstance(com.selvevik.data.server.config.ServerConfigStore.class),
        (SessionDataSource) targetScope.getInstance(com.selvevik.data.sessions.source.SessionDataSource.class),
        (ErrorHandlingInterceptor) targetScope.getInstance(com.selvevik.data.network.configuration.error.ErrorHandlingInterceptor.class),
        (Interceptor) targetScope.getInstance(okhttp3.Interceptor.class, "com.selvevik.network.di.ChuckerInterceptorQualifier"),
        (HttpLoggingInterceptor) targetScope.getInstance(okhttp3.logging.HttpLoggingInterceptor.class),
        (SslPinnerProvider) targetScope.getInstance(com.selvevik.data.network.configuration.sslpinning.SslPinnerProvider.class),
        (TokenRefresher) targetScope.getInstance(com.selvevik.data.network.configuration.auth.TokenRefresher.class),
        (AuthSessionExpiredDataSource) targetScope.getInstance(com.selvevik.data.sessions.AuthSessionExpiredDataSource.class),
        (ForceUpdateChecker) targetScope.getInstance(com.selvevik.data.network.configuration.forceupdate.ForceUpdateChecker.class),
        (OutdatedServerChecker) targetScope.getInstance(com.selvevik.data.network.configuration.outdatedserver.OutdatedServerChecker.class),
        (CipherProvider) targetScope.getInstance(com.selvevik.data.network.configuration.client.encryption.CipherProvider.class),
        (Encryptor) targetScope.getInstance(com.selvevik.data.encryption.Encryptor.class),
        (JsonModelParser) targetScope.getInstance(com.selvevik.network.utils.JsonModelParser.class),
        targetScope.getProvider(okhttp3.OkHttpClient.class, "com.selvevik.data.network.configuration.di.CommonOkHttpClient")
    );
  }

  /**
   * Lookups start from the scope that asked for the instance, because it is returned unchanged.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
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

  /**
   * False signals no scope annotation on the class, consistent with getTargetScope passing its
   * argument straight through.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
