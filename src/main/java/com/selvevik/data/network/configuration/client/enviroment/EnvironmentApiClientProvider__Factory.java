/*
 * Builds an EnvironmentApiClientProvider for the Toothpick container by resolving all fifteen of
 * its constructor arguments from the scope that asks for it. Fourteen are fetched right away with
 * getInstance, including an Interceptor looked up under the ChuckerInterceptorQualifier name. The
 * OkHttpClient is handed over only as a Provider bound under the CommonOkHttpClient name. All five
 * flag methods return false, so the container treats the result as unscoped and builds it fresh
 * each time it comes through this factory.
 */
package com.selvevik.data.network.configuration.client.enviroment;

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

public final class EnvironmentApiClientProvider__Factory implements Factory<EnvironmentApiClientProvider> {
  /**
   * Resolves every dependency in argument order before the constructor runs. If any lookup throws,
   * the later ones are never attempted and no provider is built.
   */
  @Override public EnvironmentApiClientProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments are positional and must match the constructor's parameter order, so any change to
    // that constructor needs the same change here. The two qualified lookups only succeed if a
    // binding exists under exactly those name strings.
    return new EnvironmentApiClientProvider(
        (Moshi) targetScope.getInstance(com.squareup.moshi.Moshi.class),
        (ServerConfigStore) targetScope.getInstance(com.selvevik.data.server.config.ServerConfigStore.class),
        (ErrorHandlingInterceptor) targetScope.getInstance(com.selvevik.data.network.configuration.error.ErrorHandlingInterceptor.class),
        (Interceptor) targetScope.getInstance(okhttp3.Interceptor.class, "com.selvevik.network.di.ChuckerInterceptorQualifier"),
        (SessionDataSource) targetScope.getInstance(com.selvevik.data.sessions.source.SessionDataSource.class),
        (HttpLoggingInterceptor) targetScope.getInstance(okhttp3.logging.HttpLoggingInterceptor.class),
        (TokenRefresher) targetScope.getInstance(com.selvevik.data.network.configuration.auth.TokenRefresher.class),
        (SslPinnerProvider) targetScope.getInstance(com.selvevik.data.network.configuration.sslpinning.SslPinnerProvider.class),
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
   * Passes the requesting scope through unchanged, so lookups start from whichever scope asked for
   * the instance.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * Returning false here and in hasProvidesSingletonAnnotation means each request served by this
   * factory gets a new EnvironmentApiClientProvider with its own fields.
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

  /**
   * False means the class carries no scope annotation, which is why getTargetScope does not
   * redirect to another scope.
   */
  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
