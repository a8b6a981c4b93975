/*
 * Builds FullTextSearchEnvironmentControllerApiProvider instances for Toothpick from an
 * EnvironmentApiClient found in the scope being injected.
 */
package com.selvevik.data.network.configuration.di;

import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClient;

import toothpick.Factory;
import toothpick.Scope;

public final class FullTextSearchEnvironmentControllerApiProvider__Factory implements Factory<FullTextSearchEnvironmentControllerApiProvider> {
  @Override
  public FullTextSearchEnvironmentControllerApiProvider createInstance(Scope scope) {
    Scope toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_enviroment_EnvironmentApiClient = getTargetScope(scope);
    // The EnvironmentApiClient is fetched from the same scope the request arrived in, since
    // getTargetScope returns it unchanged. A new provider is created on every call.
    return new FullTextSearchEnvironmentControllerApiProvider(toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_enviroment_EnvironmentApiClient.getInstance(EnvironmentApiClient.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags are false, so Toothpick finds no scope, singleton, releasable or provides
   * annotation on this class.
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
  public boolean hasScopeAnnotation() {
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
}
