/*
 * Assembles an AccountApiClientProvider for Toothpick, the widest of the client providers here,
 * from fifteen dependencies resolved from the requesting scope. Most are looked up at once as
 * instances, and those lookups can run other factories such as TokenRefresher__Factory and
 * CipherProvider__Factory, and through the latter EncryptionApiClientProvider__Factory. Only the
 * OkHttpClient is passed as a javax.inject.Provider, so it is not built along with this provider.
 * Every flag is false, so each call constructs a new provider.
 */
package com.selvevik.data.network.configuration.client.account;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class AccountApiClientProvider__Factory implements Factory<com.selvevik.data.network.configuration.client.account.AccountApiClientProvider> {
  @Override
  public com.selvevik.data.network.configuration.client.account.AccountApiClientProvider createInstance(Scope scope) {
    // Every lookup goes through the scope returned by getTargetScope, which is the caller's own
    // scope.
    Scope parentScope = getTargetScope(scope);
    Object param1 = (com.squareup.moshi.Moshi) parentScope.getInstance(com.squareup.moshi.Moshi.class);
    Object param2 = (com.selvevik.data.server.config.ServerConfigStore) parentScope.getInstance(com.selvevik.data.server.config.ServerConfigStore.class);
    Object param3 = (com.selvevik.data.network.configuration.error.ErrorHandlingInterceptor) parentScope.getInstance(com.selvevik.data.network.configuration.error.ErrorHandlingInterceptor.class);
    // This takes only the interceptor bound under this qualifier name. An unnamed
    // okhttp3.Interceptor binding does not satisfy it, and a missing named binding makes the
    // lookup throw.
    Object param4 = (okhttp3.Interceptor) parentScope.getInstance(okhttp3.Interceptor.class, "com.selvevik.network.di.ChuckerInterceptorQualifier");
    Object param5 = (com.selvevik.data.sessions.source.SessionDataSource) parentScope.getInstance(com.selvevik.data.sessions.source.SessionDataSource.class);
    Object param6 = (okhttp3.logging.HttpLoggingInterceptor) parentScope.getInstance(okhttp3.logging.HttpLoggingInterceptor.class);
    // Resolving TokenRefresher also resolves its own three dependencies, including
    // SessionDataSource, which is fetched directly just above as the fifth argument.
    Object param7 = (com.selvevik.data.network.configuration.auth.TokenRefresher) parentScope.getInstance(com.selvevik.data.network.configuration.auth.TokenRefresher.class);
    Object param8 = (com.selvevik.data.network.configuration.sslpinning.SslPinnerProvider) parentScope.getInstance(com.selvevik.data.network.configuration.sslpinning.SslPinnerProvider.class);
    Object param9 = (com.selvevik.data.sessions.AuthSessionExpiredDataSource) parentScope.getInstance(com.selvevik.data.sessions.AuthSessionExpiredDataSource.class);
    Object param10 = (com.selvevik.data.network.configuration.forceupdate.ForceUpdateChecker) parentScope.getInstance(com.selvevik.data.network.configuration.forceupdate.ForceUpdateChecker.class);
    Object param11 = (com.selvevik.data.network.configuration.outdatedserver.OutdatedServerChecker) parentScope.getInstance(com.selvevik.data.network.configuration.outdatedserver.OutdatedServerChecker.class);
    // CipherProvider needs an EncryptionApiClientProvider, so this single lookup brings in a
    // second client provider with its own nine dependencies.
    Object param12 = (com.selvevik.data.network.configuration.client.encryption.CipherProvider) parentScope.getInstance(com.selvevik.data.network.configuration.client.encryption.CipherProvider.class);
    Object param13 = (com.selvevik.data.encryption.Encryptor) parentScope.getInstance(com.selvevik.data.encryption.Encryptor.class);
    Object param14 = (com.selvevik.network.utils.JsonModelParser) parentScope.getInstance(com.selvevik.network.utils.JsonModelParser.class);
    // getProvider, not getInstance, hands over a javax.inject.Provider for the client bound under
    // the CommonOkHttpClient name. The client is not resolved here; it is obtained whenever get is
    // called on that provider.
    Object param15 = (javax.inject.Provider) parentScope.getProvider(okhttp3.OkHttpClient.class, "com.selvevik.data.network.configuration.di.CommonOkHttpClient");
    // The arguments follow param1 to param15 in order, and each cast restores the type the
    // constructor expects. Any change to the order of the constructor's parameters has to be
    // mirrored here.
    com.selvevik.data.network.configuration.client.account.AccountApiClientProvider instance = new com.selvevik.data.network.configuration.client.account.AccountApiClientProvider((com.squareup.moshi.Moshi) param1, (com.selvevik.data.server.config.ServerConfigStore) param2, (com.selvevik.data.network.configuration.error.ErrorHandlingInterceptor) param3, (okhttp3.Interceptor) param4, (com.selvevik.data.sessions.source.SessionDataSource) param5, (okhttp3.logging.HttpLoggingInterceptor) param6, (com.selvevik.data.network.configuration.auth.TokenRefresher) param7, (com.selvevik.data.network.configuration.sslpinning.SslPinnerProvider) param8, (com.selvevik.data.sessions.AuthSessionExpiredDataSource) param9, (com.selvevik.data.network.configuration.forceupdate.ForceUpdateChecker) param10, (com.selvevik.data.network.configuration.outdatedserver.OutdatedServerChecker) param11, (com.selvevik.data.network.configuration.client.encryption.CipherProvider) param12, (com.selvevik.data.encryption.Encryptor) param13, (com.selvevik.network.utils.JsonModelParser) param14, (javax.inject.Provider) param15);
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
