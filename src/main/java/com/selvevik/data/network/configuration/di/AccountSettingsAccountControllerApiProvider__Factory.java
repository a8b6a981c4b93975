/*
 * Creates AccountSettingsAccountControllerApiProvider instances for Toothpick. Its only dependency
 * is an AccountApiClient taken from the scope being injected.
 */
package com.selvevik.data.network.configuration.di;

import com.selvevik.data.network.configuration.client.account.AccountApiClient;

import toothpick.Factory;
import toothpick.Scope;

public final class AccountSettingsAccountControllerApiProvider__Factory implements Factory<AccountSettingsAccountControllerApiProvider> {
  @Override
  public AccountSettingsAccountControllerApiProvider createInstance(Scope scope) {
    Scope toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_account_AccountApiClient = getTargetScope(scope);
    // The AccountApiClient is fetched from the scope that getTargetScope returns, which is the
    // caller's own scope, and passed straight to the constructor.
    return new AccountSettingsAccountControllerApiProvider(toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_account_AccountApiClient.getInstance(AccountApiClient.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation queries answer false, so no scoping, singleton or release behaviour is
   * signalled for this class.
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
