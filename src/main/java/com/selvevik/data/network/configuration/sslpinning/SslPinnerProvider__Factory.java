/*
 * Builds an SslPinnerProvider for Toothpick and hands it the ServerConfigStore resolved from the
 * requesting scope.
 */
package com.selvevik.data.network.configuration.sslpinning;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SslPinnerProvider__Factory implements Factory<com.selvevik.data.network.configuration.sslpinning.SslPinnerProvider> {
  @Override
  public com.selvevik.data.network.configuration.sslpinning.SslPinnerProvider createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so the store is looked up from the caller's
    // scope.
    Scope parentScope = getTargetScope(scope);
    // The local is named serverConfigDataSource but holds the ServerConfigStore binding, and it is
    // the only constructor argument.
    com.selvevik.data.server.config.ServerConfigStore serverConfigDataSource = (com.selvevik.data.server.config.ServerConfigStore) parentScope.getInstance(com.selvevik.data.server.config.ServerConfigStore.class);
    return new com.selvevik.data.network.configuration.sslpinning.SslPinnerProvider(serverConfigDataSource);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags are false, which leaves the provider unscoped, so each lookup constructs a new one.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
