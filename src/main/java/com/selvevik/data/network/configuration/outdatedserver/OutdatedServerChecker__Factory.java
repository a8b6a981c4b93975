/*
 * Creates an OutdatedServerChecker for Toothpick from four objects in the requesting scope: an
 * exception handler, the client properties data source, an external API client provider and the
 * app info. They are looked up one after another and passed to the constructor by position, so a
 * lookup that throws stops construction.
 */
package com.selvevik.data.network.configuration.outdatedserver;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class OutdatedServerChecker__Factory implements Factory<com.selvevik.data.network.configuration.outdatedserver.OutdatedServerChecker> {
  @Override
  public com.selvevik.data.network.configuration.outdatedserver.OutdatedServerChecker createInstance(Scope scope) {
    // parentScope is simply the incoming scope, because getTargetScope does not move to another
    // scope.
    Scope parentScope = getTargetScope(scope);
    // The exception handler comes first here to match this constructor, while ForceUpdateChecker's
    // factory starts with the external API client provider.
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = (com.selvevik.common.exception.ExceptionHandler) parentScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    com.selvevik.data.client.properties.ClientPropertiesDataSource clientPropertiesDataSource = (com.selvevik.data.client.properties.ClientPropertiesDataSource) parentScope.getInstance(com.selvevik.data.client.properties.ClientPropertiesDataSource.class);
    com.selvevik.data.network.configuration.client.external.ExternalApiClientProvider externalApiClientProvider = (com.selvevik.data.network.configuration.client.external.ExternalApiClientProvider) parentScope.getInstance(com.selvevik.data.network.configuration.client.external.ExternalApiClientProvider.class);
    com.selvevik.common.AppInfo appInfo = (com.selvevik.common.AppInfo) parentScope.getInstance(com.selvevik.common.AppInfo.class);
    return new com.selvevik.data.network.configuration.outdatedserver.OutdatedServerChecker(exceptionHandler, clientPropertiesDataSource, externalApiClientProvider, appInfo);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * No caching or release flag is set, so each request for the checker yields a new instance.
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
