/*
 * Toothpick factory for FullTextSearchAccountControllerApiProvider. Its single AccountApiClient
 * dependency is resolved from the scope handed to createInstance.
 */
package com.selvevik.data.network.configuration.di;

import com.selvevik.data.network.configuration.client.account.AccountApiClient;

import toothpick.Factory;
import toothpick.Scope;

public final class FullTextSearchAccountControllerApiProvider__Factory implements Factory<FullTextSearchAccountControllerApiProvider> {
  @Override
  public FullTextSearchAccountControllerApiProvider createInstance(Scope scope) {
    Scope toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_account_AccountApiClient = getTargetScope(scope);
    // getTargetScope returns its argument, so the AccountApiClient is looked up in the requesting
    // scope and passed to a new provider.
    return new FullTextSearchAccountControllerApiProvider(toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_account_AccountApiClient.getInstance(AccountApiClient.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Each annotation flag answers false, meaning the class carries no releasable, singleton, scope
   * or provides marker.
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
