/*
 * Builds a ServerResourcesDispatcherAccountControllerNoAuthApiProvider for Toothpick. It looks up
 * the one SupervisorServerApiClient it needs in the requesting scope and passes it to the
 * constructor.
 */
package com.selvevik.data.network.configuration.di;

import com.selvevik.data.network.configuration.client.supervisorserver.SupervisorServerApiClient;

import toothpick.Factory;
import toothpick.Scope;

public final class ServerResourcesDispatcherAccountControllerNoAuthApiProvider__Factory implements Factory<ServerResourcesDispatcherAccountControllerNoAuthApiProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public ServerResourcesDispatcherAccountControllerNoAuthApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup uses the scope that getTargetScope returns, which is the caller's scope
    // unchanged.
    SupervisorServerApiClient parameter1 = (SupervisorServerApiClient) targetScope.getInstance(SupervisorServerApiClient.class);
    return new ServerResourcesDispatcherAccountControllerNoAuthApiProvider(parameter1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Every flag is false, so Toothpick treats the provider as unscoped and uncached. Each injection
   * request runs createInstance again and gets a new object.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
