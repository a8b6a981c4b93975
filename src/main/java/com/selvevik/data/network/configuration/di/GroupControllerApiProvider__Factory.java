/*
 * Toothpick factory that builds a GroupControllerApiProvider around the EnvironmentApiClient
 * available in the requesting scope.
 */
package com.selvevik.data.network.configuration.di;

import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClient;

import toothpick.Factory;
import toothpick.Scope;

public final class GroupControllerApiProvider__Factory implements Factory<GroupControllerApiProvider> {
  @Override
  public GroupControllerApiProvider createInstance(Scope scope) {
    Scope toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_enviroment_EnvironmentApiClient = getTargetScope(scope);
    // The EnvironmentApiClient is resolved in the unchanged caller scope and handed to a newly
    // constructed provider.
    return new GroupControllerApiProvider(toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_enviroment_EnvironmentApiClient.getInstance(EnvironmentApiClient.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag below returns false, so the provider class declares no scoping or lifecycle
   * annotation for Toothpick.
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
