/*
 * Builds UnavailableServerRepositoryImpl for Toothpick with a ClientPropertiesDataSource resolved
 * from the requesting scope. Every annotation flag is false, and each createInstance call
 * constructs a separate repository.
 */
package com.selvevik.data.unavailable.server;

import com.selvevik.data.client.properties.ClientPropertiesDataSource;

import toothpick.Factory;
import toothpick.Scope;

public final class UnavailableServerRepositoryImpl__Factory implements Factory<UnavailableServerRepositoryImpl> {
  public UnavailableServerRepositoryImpl__Factory() {
  }

  public UnavailableServerRepositoryImpl createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so the data source comes from wherever this object
    // was requested.
    return new UnavailableServerRepositoryImpl(getTargetScope(scope).getInstance(ClientPropertiesDataSource.class));
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasSingletonAnnotation() {
    return false;
  }

  public boolean hasScopeAnnotation() {
    return false;
  }
}
