/*
 * Creates a TokenRefresher for Toothpick from three dependencies taken from the requesting scope:
 * AppInfo, NoAuthApiClientProvider and SessionDataSource. AccountApiClientProvider__Factory asks
 * its scope for a TokenRefresher, so this factory can run while that client provider is being
 * built. Every annotation flag is false, so the factory caches nothing itself.
 */
package com.selvevik.data.network.configuration.auth;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class TokenRefresher__Factory implements Factory<com.selvevik.data.network.configuration.auth.TokenRefresher> {
  @Override
  public com.selvevik.data.network.configuration.auth.TokenRefresher createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    // The three lookups run in the order of the constructor's parameters. If any one fails, the
    // exception propagates and no refresher is constructed.
    Object param1 = (com.selvevik.common.AppInfo) parentScope.getInstance(com.selvevik.common.AppInfo.class);
    Object param2 = (com.selvevik.data.network.configuration.client.noauth.NoAuthApiClientProvider) parentScope.getInstance(com.selvevik.data.network.configuration.client.noauth.NoAuthApiClientProvider.class);
    Object param3 = (com.selvevik.data.sessions.source.SessionDataSource) parentScope.getInstance(com.selvevik.data.sessions.source.SessionDataSource.class);
    com.selvevik.data.network.configuration.auth.TokenRefresher instance = new com.selvevik.data.network.configuration.auth.TokenRefresher((com.selvevik.common.AppInfo) param1, (com.selvevik.data.network.configuration.client.noauth.NoAuthApiClientProvider) param2, (com.selvevik.data.sessions.source.SessionDataSource) param3);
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
