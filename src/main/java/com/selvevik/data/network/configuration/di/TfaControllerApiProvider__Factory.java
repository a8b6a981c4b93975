/*
 * Creates TfaControllerApiProvider objects for Toothpick. It resolves an AccountApiClient from the
 * requesting scope and hands it to the constructor.
 */
package com.selvevik.data.network.configuration.di;

import com.selvevik.data.network.configuration.client.account.AccountApiClient;

import toothpick.Factory;
import toothpick.Scope;

public final class TfaControllerApiProvider__Factory implements Factory<TfaControllerApiProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public TfaControllerApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AccountApiClient parameter1 = (AccountApiClient) targetScope.getInstance(AccountApiClient.class);
    return new TfaControllerApiProvider(parameter1);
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
   * A false result here keeps Toothpick from caching the instance, so repeated injections each
   * call createInstance.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
