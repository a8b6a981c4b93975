/*
 * Toothpick factory for AuthorizationAccountControllerV2WithAuthApiProvider. Construction needs
 * only an AccountApiClient, which is resolved from the scope given to createInstance.
 */
package com.selvevik.data.network.configuration.di;

import com.selvevik.data.network.configuration.client.account.AccountApiClient;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthorizationAccountControllerV2WithAuthApiProvider__Factory implements Factory<AuthorizationAccountControllerV2WithAuthApiProvider> {
  @Override
  public AuthorizationAccountControllerV2WithAuthApiProvider createInstance(Scope scope) {
    Scope toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_account_AccountApiClient = getTargetScope(scope);
    // A new provider is built on every call. Its AccountApiClient comes from the unchanged
    // requesting scope returned by getTargetScope.
    return new AuthorizationAccountControllerV2WithAuthApiProvider(toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_account_AccountApiClient.getInstance(AccountApiClient.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Each annotation flag returns false: the provider declares no releasable, singleton, scope or
   * provides annotation for Toothpick to act on.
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
