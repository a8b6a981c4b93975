/*
 * Builds a NetworkAvailabilityRepositoryImpl for Toothpick by resolving a NetworkStateHelper from
 * the requesting scope and passing it to the constructor. Every scope, singleton and releasable
 * flag below is false, so each call makes a new repository.
 */
package com.selvevik.data.network.availability;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class NetworkAvailabilityRepositoryImpl__Factory implements Factory<com.selvevik.data.network.availability.NetworkAvailabilityRepositoryImpl> {
  @Override
  public com.selvevik.data.network.availability.NetworkAvailabilityRepositoryImpl createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so the helper is looked up from the caller's
    // scope. If no NetworkStateHelper can be resolved there, the lookup throws and no repository
    // is built.
    Scope parentScope = getTargetScope(scope);
    Object param1 = (com.selvevik.network.NetworkStateHelper) parentScope.getInstance(com.selvevik.network.NetworkStateHelper.class);
    com.selvevik.data.network.availability.NetworkAvailabilityRepositoryImpl instance = new com.selvevik.data.network.availability.NetworkAvailabilityRepositoryImpl((com.selvevik.network.NetworkStateHelper) param1);
    return instance;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
