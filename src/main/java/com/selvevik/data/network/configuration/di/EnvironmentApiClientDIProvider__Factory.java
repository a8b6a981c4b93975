/*
 * Toothpick factory for EnvironmentApiClientDIProvider. It resolves an
 * EnvironmentApiClientProvider and an Environment from the caller's scope and passes both to the
 * constructor, much as the account-side DI provider factory does with its own client provider.
 */
package com.selvevik.data.network.configuration.di;

import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClientProvider;
import com.selvevik.domain.environment.entity.Environment;

import toothpick.Factory;
import toothpick.Scope;

public final class EnvironmentApiClientDIProvider__Factory implements Factory<EnvironmentApiClientDIProvider> {
  @Override
  public EnvironmentApiClientDIProvider createInstance(Scope scope) {
    Scope toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_enviroment_EnvironmentApiClientProvider = getTargetScope(scope);
    // The lookup order matches the constructor parameters, client provider first and Environment
    // second. Swapping them would not compile, because the two types differ.
    return new EnvironmentApiClientDIProvider(toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_enviroment_EnvironmentApiClientProvider.getInstance(EnvironmentApiClientProvider.class), toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_enviroment_EnvironmentApiClientProvider.getInstance(Environment.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every annotation flag is false: no releasable, singleton, scope or provides annotation is
   * declared on the provider class.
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
