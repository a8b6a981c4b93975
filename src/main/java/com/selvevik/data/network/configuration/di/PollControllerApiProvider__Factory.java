/*
 * Builds PollControllerApiProvider instances for Toothpick around the EnvironmentApiClient found
 * in the scope being injected.
 */
package com.selvevik.data.network.configuration.di;

import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClient;

import toothpick.Factory;
import toothpick.Scope;

public final class PollControllerApiProvider__Factory implements Factory<PollControllerApiProvider> {
  @Override
  public PollControllerApiProvider createInstance(Scope scope) {
    Scope toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_enviroment_EnvironmentApiClient = getTargetScope(scope);
    // Since getTargetScope returns its argument, the EnvironmentApiClient is looked up in the
    // caller's scope and passed to a new provider.
    return new PollControllerApiProvider(toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_enviroment_EnvironmentApiClient.getInstance(EnvironmentApiClient.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Each flag here answers false, so the provider class carries no scoping or lifecycle
   * annotation.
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
