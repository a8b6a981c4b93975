/*
 * Produces UserEnvironmentControllerApiProvider objects for Toothpick. Unlike the account-based
 * factories, it depends on an EnvironmentApiClient, resolved from the requesting scope.
 */
package com.selvevik.data.network.configuration.di;

import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClient;

import toothpick.Factory;
import toothpick.Scope;

public final class UserEnvironmentControllerApiProvider__Factory implements Factory<UserEnvironmentControllerApiProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public UserEnvironmentControllerApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The EnvironmentApiClient must be bound in the requesting scope or one of its parents, since
    // getTargetScope hands back that same scope.
    EnvironmentApiClient parameter1 = (EnvironmentApiClient) targetScope.getInstance(EnvironmentApiClient.class);
    return new UserEnvironmentControllerApiProvider(parameter1);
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
   * No singleton, scope or releasable flag is set, so each request gets a separately built
   * provider with its own lookup of the client.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
