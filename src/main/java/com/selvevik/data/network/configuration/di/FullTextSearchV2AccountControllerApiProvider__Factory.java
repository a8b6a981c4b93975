/*
 * Toothpick factory for FullTextSearchV2AccountControllerApiProvider. Its constructor takes an
 * EnvironmentApiClient, not an AccountApiClient, resolved from the requesting scope.
 */
package com.selvevik.data.network.configuration.di;

import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClient;

import toothpick.Factory;
import toothpick.Scope;

public final class FullTextSearchV2AccountControllerApiProvider__Factory implements Factory<FullTextSearchV2AccountControllerApiProvider> {
  @Override
  public FullTextSearchV2AccountControllerApiProvider createInstance(Scope scope) {
    Scope toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_enviroment_EnvironmentApiClient = getTargetScope(scope);
    // The EnvironmentApiClient lookup uses the scope from getTargetScope, which is the caller's
    // own, and the result feeds a new provider instance.
    return new FullTextSearchV2AccountControllerApiProvider(toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_enviroment_EnvironmentApiClient.getInstance(EnvironmentApiClient.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * False across every annotation check: the provider is declared neither scoped, singleton nor
   * releasable.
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
