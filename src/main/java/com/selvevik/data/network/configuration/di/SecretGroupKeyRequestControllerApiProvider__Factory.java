/*
 * Toothpick factory for SecretGroupKeyRequestControllerApiProvider. It resolves an
 * EnvironmentApiClient from the requesting scope and passes it to the provider's constructor.
 */
package com.selvevik.data.network.configuration.di;

import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClient;

import toothpick.Factory;
import toothpick.Scope;

public final class SecretGroupKeyRequestControllerApiProvider__Factory implements Factory<SecretGroupKeyRequestControllerApiProvider> {
  @Override
  public SecretGroupKeyRequestControllerApiProvider createInstance(Scope scope) {
    Scope toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_enviroment_EnvironmentApiClient = getTargetScope(scope);
    // The EnvironmentApiClient lookup uses the unchanged scope from getTargetScope, and a fresh
    // provider is returned on every call.
    return new SecretGroupKeyRequestControllerApiProvider(toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_enviroment_EnvironmentApiClient.getInstance(EnvironmentApiClient.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation flags are false, telling Toothpick the class has no releasable, singleton,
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
