/*
 * Produces VcsCallEntryAccountControllerApiProvider objects for Toothpick. Each wraps an
 * AccountApiClient resolved from the scope that requested the provider.
 */
package com.selvevik.data.network.configuration.di;

import com.selvevik.data.network.configuration.client.account.AccountApiClient;

import toothpick.Factory;
import toothpick.Scope;

public final class VcsCallEntryAccountControllerApiProvider__Factory implements Factory<VcsCallEntryAccountControllerApiProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public VcsCallEntryAccountControllerApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The single dependency is fetched by class from the caller's scope. The result is cast to
    // AccountApiClient before it is passed to the constructor.
    AccountApiClient parameter1 = (AccountApiClient) targetScope.getInstance(AccountApiClient.class);
    return new VcsCallEntryAccountControllerApiProvider(parameter1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * With this and the other flags all false, Toothpick keeps no instance. Every request runs
   * createInstance and constructs a new provider.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
