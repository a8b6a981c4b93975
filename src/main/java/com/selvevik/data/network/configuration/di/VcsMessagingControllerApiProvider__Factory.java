/*
 * Supplies VcsMessagingControllerApiProvider objects to Toothpick. Each is built from an
 * EnvironmentApiClient resolved in the requesting scope.
 */
package com.selvevik.data.network.configuration.di;

import com.selvevik.data.network.configuration.client.enviroment.EnvironmentApiClient;

import toothpick.Factory;
import toothpick.Scope;

public final class VcsMessagingControllerApiProvider__Factory implements Factory<VcsMessagingControllerApiProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public VcsMessagingControllerApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The client is looked up in the scope passed in, because getTargetScope returns its argument
    // without choosing an annotated scope.
    EnvironmentApiClient parameter1 = (EnvironmentApiClient) targetScope.getInstance(EnvironmentApiClient.class);
    return new VcsMessagingControllerApiProvider(parameter1);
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
   * All five flags return false, so the provider is neither a singleton nor tied to a scope. Each
   * injection builds a fresh one.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
