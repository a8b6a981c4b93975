/*
 * Assembles an OutdatedServerRepositoryImpl for Toothpick from the client properties data source,
 * an OutdatedServerChecker and the ServerConfigStore found in the requesting scope. Resolving the
 * checker may itself run OutdatedServerChecker's factory, which pulls in its own four
 * dependencies, so one request here can build a chain of objects.
 */
package com.selvevik.data.outdated.server;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class OutdatedServerRepositoryImpl__Factory implements Factory<com.selvevik.data.outdated.server.OutdatedServerRepositoryImpl> {
  @Override
  public com.selvevik.data.outdated.server.OutdatedServerRepositoryImpl createInstance(Scope scope) {
    // The target scope is the incoming scope, so all three lookups start there.
    Scope parentScope = getTargetScope(scope);
    com.selvevik.data.client.properties.ClientPropertiesDataSource clientPropertiesDataSource = (com.selvevik.data.client.properties.ClientPropertiesDataSource) parentScope.getInstance(com.selvevik.data.client.properties.ClientPropertiesDataSource.class);
    com.selvevik.data.network.configuration.outdatedserver.OutdatedServerChecker outdatedServerChecker = (com.selvevik.data.network.configuration.outdatedserver.OutdatedServerChecker) parentScope.getInstance(com.selvevik.data.network.configuration.outdatedserver.OutdatedServerChecker.class);
    // The lookups follow constructor-argument order, and an exception from any of them propagates
    // and leaves nothing built.
    com.selvevik.data.server.config.ServerConfigStore serverConfigStore = (com.selvevik.data.server.config.ServerConfigStore) parentScope.getInstance(com.selvevik.data.server.config.ServerConfigStore.class);
    return new com.selvevik.data.outdated.server.OutdatedServerRepositoryImpl(clientPropertiesDataSource, outdatedServerChecker, serverConfigStore);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag returns false, so the repository is not cached and is rebuilt on each request.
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
