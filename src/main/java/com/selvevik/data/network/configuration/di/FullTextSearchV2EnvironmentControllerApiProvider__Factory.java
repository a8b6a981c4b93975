/*
 * Creates FullTextSearchV2EnvironmentControllerApiProvider objects for Toothpick, passing in an
 * EnvironmentApiClient resolved from the scope given to createInstance.
 */
package com.selvevik.data.network.configuration.di;

import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClient;

import toothpick.Factory;
import toothpick.Scope;

public final class FullTextSearchV2EnvironmentControllerApiProvider__Factory implements Factory<FullTextSearchV2EnvironmentControllerApiProvider> {
  @Override
  public FullTextSearchV2EnvironmentControllerApiProvider createInstance(Scope scope) {
    Scope toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_enviroment_EnvironmentApiClient = getTargetScope(scope);
    // getTargetScope returns the incoming scope, so the EnvironmentApiClient is looked up where
    // the injection was requested. Each call yields a new provider.
    return new FullTextSearchV2EnvironmentControllerApiProvider(toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_enviroment_EnvironmentApiClient.getInstance(EnvironmentApiClient.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation flags return false, signalling no releasable, singleton, scope or provides
   * annotation on the class.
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
