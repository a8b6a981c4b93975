/*
 * Creates InviteEnvironmentControllerApiProvider objects for Toothpick, giving each one the
 * EnvironmentApiClient resolved from the requesting scope.
 */
package com.selvevik.data.network.configuration.di;

import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClient;

import toothpick.Factory;
import toothpick.Scope;

public final class InviteEnvironmentControllerApiProvider__Factory implements Factory<InviteEnvironmentControllerApiProvider> {
  @Override
  public InviteEnvironmentControllerApiProvider createInstance(Scope scope) {
    Scope toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_enviroment_EnvironmentApiClient = getTargetScope(scope);
    // getTargetScope hands back the same scope, so the EnvironmentApiClient is resolved where
    // injection was requested and passed to a new provider.
    return new InviteEnvironmentControllerApiProvider(toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_enviroment_EnvironmentApiClient.getInstance(EnvironmentApiClient.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every annotation flag returns false, meaning the class declares no scoping, singleton or
   * release behaviour.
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
