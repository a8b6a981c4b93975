/*
 * Assembles SSEClientProvider from eleven collaborators resolved by type, plus an OkHttpClient
 * obtained through a named Provider. The collaborators cover sessions, tokens, error handling,
 * pinning, server config, app info, version checks, chat-state timestamps and client properties.
 * All come from the scope Toothpick passes in and go to the constructor in one positional call, so
 * the lookup list and the parameter order must stay aligned.
 */
package com.selvevik.data.sse.receiving;

import com.selvevik.common.AppInfo;
import com.selvevik.data.client.properties.ClientPropertiesDataSource;
import com.selvevik.data.db.app.dao.LastChatStatesUpdatedDao;
import com.selvevik.data.network.configuration.auth.TokenRefresher;
import com.selvevik.data.network.configuration.error.ErrorHandlingInterceptor;
import com.selvevik.data.network.configuration.forceupdate.ForceUpdateChecker;
import com.selvevik.data.network.configuration.outdatedserver.OutdatedServerChecker;
import com.selvevik.data.network.configuration.sslpinning.SslPinnerProvider;
import com.selvevik.data.sessions.AuthSessionExpiredDataSource;
import com.selvevik.data.sessions.source.SessionDataSource;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import toothpick.Factory;
import toothpick.Scope;

public final class SSEClientProvider__Factory implements Factory<SSEClientProvider> {
  @Override
  public SSEClientProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SessionDataSource sessionDataSource = targetScope.getInstance(SessionDataSource.class);
    ErrorHandlingInterceptor errorHandlingInterceptor = targetScope.getInstance(ErrorHandlingInterceptor.class);
    TokenRefresher tokenRefresher = targetScope.getInstance(TokenRefresher.class);
    SslPinnerProvider sslPinnerProvider = targetScope.getInstance(SslPinnerProvider.class);
    AuthSessionExpiredDataSource authSessionExpiredDataSource = targetScope.getInstance(AuthSessionExpiredDataSource.class);
    com.selvevik.data.server.config.ServerConfigStore serverConfigStore = targetScope.getInstance(com.selvevik.data.server.config.ServerConfigStore.class);
    AppInfo appInfo = targetScope.getInstance(AppInfo.class);
    ForceUpdateChecker forceUpdateChecker = targetScope.getInstance(ForceUpdateChecker.class);
    OutdatedServerChecker outdatedServerChecker = targetScope.getInstance(OutdatedServerChecker.class);
    LastChatStatesUpdatedDao lastChatStatesUpdatedDao = targetScope.getInstance(LastChatStatesUpdatedDao.class);
    ClientPropertiesDataSource clientPropertiesDataSource = targetScope.getInstance(ClientPropertiesDataSource.class);
    // getProvider hands back a javax.inject.Provider rather than a client, so the OkHttpClient
    // itself is only obtained when get() is called on it. The second argument is the qualifier
    // name: it must match the name the OkHttpClient binding was registered under exactly, or no
    // binding is found.
    Provider<OkHttpClient> okHttpClientProvider = targetScope.getProvider(OkHttpClient.class, "com.selvevik.data.network.configuration.di.CommonOkHttpClient");
    // There are twelve positional arguments, and their order must match the constructor's
    // parameter list.
    return new SSEClientProvider(sessionDataSource, errorHandlingInterceptor, tokenRefresher, sslPinnerProvider, authSessionExpiredDataSource, serverConfigStore, appInfo, forceUpdateChecker, outdatedServerChecker, lastChatStatesUpdatedDao, clientPropertiesDataSource, okHttpClientProvider);
  }

  /**
   * All five flag methods return false, so this factory neither ties the provider to a named scope
   * nor asks Toothpick to keep it as a singleton or releasable instance.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
