/*
 * Toothpick factory for InviteAccountControllerWithAuthApiProvider. It supplies the constructor's
 * single AccountApiClient argument from the scope passed to createInstance.
 */
package com.selvevik.data.network.configuration.di;

import com.selvevik.data.network.configuration.client.account.AccountApiClient;

import toothpick.Factory;
import toothpick.Scope;

public final class InviteAccountControllerWithAuthApiProvider__Factory implements Factory<InviteAccountControllerWithAuthApiProvider> {
  @Override
  public InviteAccountControllerWithAuthApiProvider createInstance(Scope scope) {
    Scope toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_account_AccountApiClient = getTargetScope(scope);
    // The AccountApiClient is looked up in the caller's unchanged scope, and a new provider is
    // built from it on every call.
    return new InviteAccountControllerWithAuthApiProvider(toothpickregistrystubScopeForcom_messenger_data_network_configuration_client_account_AccountApiClient.getInstance(AccountApiClient.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags report false, so Toothpick sees no releasable, singleton, scope or provides
   * annotation on this class.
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
