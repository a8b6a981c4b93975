/*
 * Gives Toothpick UserAccountControllerApiProvider objects. Each is built around an
 * AccountApiClient taken from the scope that asked for it.
 */
package com.selvevik.data.network.configuration.di;

import com.selvevik.data.network.configuration.client.account.AccountApiClient;

import toothpick.Factory;
import toothpick.Scope;

public final class UserAccountControllerApiProvider__Factory implements Factory<UserAccountControllerApiProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public UserAccountControllerApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The cast is unchecked because Scope.getInstance is called here with a Class argument and its
    // result is cast back to AccountApiClient.
    AccountApiClient parameter1 = (AccountApiClient) targetScope.getInstance(AccountApiClient.class);
    return new UserAccountControllerApiProvider(parameter1);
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
   * A false result here, like the other four flags, makes the provider unscoped. Toothpick calls
   * createInstance on every injection rather than reusing one object.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
