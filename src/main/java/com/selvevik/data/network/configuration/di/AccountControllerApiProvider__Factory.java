/*
 * Toothpick factory that wraps an AccountApiClient, looked up in the requesting scope, in a new
 * AccountControllerApiProvider.
 */
package com.selvevik.data.network.configuration.di;

import com.selvevik.data.network.configuration.client.account.AccountApiClient;

import toothpick.Factory;
import toothpick.Scope;

public final class AccountControllerApiProvider__Factory implements Factory<AccountControllerApiProvider> {
  @Override
  public AccountControllerApiProvider createInstance(Scope scope) {
    Scope toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_account_AccountApiClient = getTargetScope(scope);
    return new AccountControllerApiProvider(toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_account_AccountApiClient.getInstance(AccountApiClient.class));
  }

  /**
   * The incoming scope is returned unchanged, so the AccountApiClient dependency is resolved where
   * the request was made.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * These flags all report false, meaning the provider class declares no releasable, singleton,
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
