/*
 * Assembles a ServerConfigRepositoryImpl from a ServerConfigStore and a
 * ServerResourcesDispatcherNoAuthControllerApi. Each is looked up by class in the Toothpick scope
 * given to createInstance. getTargetScope returns that scope as is, and the annotation flags all
 * report false.
 */
package com.selvevik.data.server.config;

import toothpick.Factory;
import toothpick.Scope;

public final class ServerConfigRepositoryImpl__Factory implements Factory<ServerConfigRepositoryImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public ServerConfigRepositoryImpl createInstance(Scope scope) {
    Scope scopeWithAnnotations = getTargetScope(scope);
    // The store is requested by its ServerConfigStore type, so what gets injected is decided by
    // the scope's binding for that type, not by this factory.
    com.selvevik.data.server.config.ServerConfigStore localServerConfigStore = (com.selvevik.data.server.config.ServerConfigStore)scopeWithAnnotations.getInstance(com.selvevik.data.server.config.ServerConfigStore.class);
    // The API object is resolved second, matching the constructor's second parameter.
    com.selvevik.network.api.apis.ServerResourcesDispatcherNoAuthControllerApi localServerResourcesDispatcherNoAuthControllerApi = (com.selvevik.network.api.apis.ServerResourcesDispatcherNoAuthControllerApi)scopeWithAnnotations.getInstance(com.selvevik.network.api.apis.ServerResourcesDispatcherNoAuthControllerApi.class);
    return new ServerConfigRepositoryImpl(localServerConfigStore, localServerResourcesDispatcherNoAuthControllerApi);
  }

  @Override
  public Scope getTargetScope(Scope scope) {

    Scope ret = scope;
    return ret;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
