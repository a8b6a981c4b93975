/*
 * Builds AccountApiClientDIProvider objects for the Toothpick injector. It pulls an
 * AccountApiClientProvider and an Environment from the scope passed in and hands both to the
 * constructor.
 */
package com.selvevik.data.network.configuration.di;

import com.selvevik.data.network.configuration.client.account.AccountApiClientProvider;
import com.selvevik.domain.environment.entity.Environment;

import toothpick.Factory;
import toothpick.Scope;

public final class AccountApiClientDIProvider__Factory implements Factory<AccountApiClientDIProvider> {
  @Override
  public AccountApiClientDIProvider createInstance(Scope scope) {
    Scope toothpickregistrystubScopeForCom_messenger_data_network_configuration_client_account_AccountApiClientProvider = getTargetScope(scope);
    // Both arguments come from the same target scope, in constructor-parameter order: the client
    // provider first, then the Environment. Each call constructs a new provider object.
    return new AccountApiClientDIProvider(toothpickregistrystubScopeForCom_messenger_data_network_configuration_client_account_AccountApiClientProvider.getInstance(AccountApiClientProvider.class), toothpickregistrystubScopeForCom_messenger_data_network_configuration_client_account_AccountApiClientProvider.getInstance(Environment.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five annotation flags here are false, so Toothpick sees no releasable, singleton, scope or
   * provides marker on the class.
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
