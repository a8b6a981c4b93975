/*
 * Creates AuthorizationEnvironmentControllerV2ApiProvider objects for Toothpick. The constructor's
 * single EnvironmentApiClient argument is looked up in the scope passed to createInstance.
 */
package com.selvevik.data.network.configuration.di;

import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClient;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthorizationEnvironmentControllerV2ApiProvider__Factory implements Factory<AuthorizationEnvironmentControllerV2ApiProvider> {
  @Override
  public AuthorizationEnvironmentControllerV2ApiProvider createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so the EnvironmentApiClient is resolved in the
    // caller's scope rather than a narrower or wider one.
    Scope toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_enviroment_EnvironmentApiClient = getTargetScope(scope);
    return new AuthorizationEnvironmentControllerV2ApiProvider(toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_enviroment_EnvironmentApiClient.getInstance(EnvironmentApiClient.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags below are false, telling Toothpick the class has no releasable, singleton,
   * scope or provides annotation.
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
