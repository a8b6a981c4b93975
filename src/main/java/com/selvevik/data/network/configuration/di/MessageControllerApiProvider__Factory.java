/*
 * Toothpick factory for MessageControllerApiProvider. Its only constructor argument, an
 * EnvironmentApiClient, is fetched from the scope handed to createInstance.
 */
package com.selvevik.data.network.configuration.di;

import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClient;

import toothpick.Factory;
import toothpick.Scope;

public final class MessageControllerApiProvider__Factory implements Factory<MessageControllerApiProvider> {
  @Override
  public MessageControllerApiProvider createInstance(Scope scope) {
    Scope toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_enviroment_EnvironmentApiClient = getTargetScope(scope);
    // The EnvironmentApiClient comes from the unchanged requesting scope, and each call constructs
    // a new provider.
    return new MessageControllerApiProvider(toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_enviroment_EnvironmentApiClient.getInstance(EnvironmentApiClient.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation checks return false: no releasable, singleton, scope or provides
   * annotation is declared on the provider.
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
