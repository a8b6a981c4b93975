/*
 * Creates UnavailableServerTracker for Toothpick from two dependencies resolved in the requesting
 * scope: ActiveCallHandler and ClientPropertiesDataSource. Every annotation flag returns false, so
 * the factory asks for no caching, scoping or release handling.
 */
package com.selvevik.data.unavailable.server.tracker;

import com.selvevik.data.calls.ActiveCallHandler;
import com.selvevik.data.client.properties.ClientPropertiesDataSource;

import toothpick.Factory;
import toothpick.Scope;

public final class UnavailableServerTracker__Factory implements Factory<UnavailableServerTracker> {
  public UnavailableServerTracker__Factory() {
  }

  public UnavailableServerTracker createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Argument order matches the constructor. The call handler is resolved first, and if it cannot
    // be provided, the properties lookup never happens.
    return new UnavailableServerTracker(targetScope.getInstance(ActiveCallHandler.class), targetScope.getInstance(ClientPropertiesDataSource.class));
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
