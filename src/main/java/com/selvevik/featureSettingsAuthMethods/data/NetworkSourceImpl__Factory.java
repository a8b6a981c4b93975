/*
 * Builds NetworkSourceImpl for Toothpick and hands it the AccountControllerApi resolved from the
 * requesting scope. Every flag method answers false, so a new network source is constructed for
 * each injection instead of one shared instance.
 */
package com.selvevik.featureSettingsAuthMethods.data;

import com.selvevik.network.api.apis.AccountControllerApi;

import toothpick.Factory;
import toothpick.Scope;

public final class NetworkSourceImpl__Factory implements Factory<NetworkSourceImpl> {
  @Override
  public NetworkSourceImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The API client is taken from whichever scope in the chain binds it first.
    AccountControllerApi accountApi = targetScope.getInstance(AccountControllerApi.class);
    return new NetworkSourceImpl(accountApi);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
