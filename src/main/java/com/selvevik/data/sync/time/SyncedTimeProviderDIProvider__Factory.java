/*
 * Creates SyncedTimeProviderDIProvider for Toothpick and hands it a SyncedTimeSourceImpl looked up
 * in the requesting scope. All five annotation flags return false, so nothing is cached or scoped
 * here.
 */
package com.selvevik.data.sync.time;

import toothpick.Factory;
import toothpick.Scope;

public final class SyncedTimeProviderDIProvider__Factory implements Factory<SyncedTimeProviderDIProvider> {
  public SyncedTimeProviderDIProvider__Factory() {
  }

  public SyncedTimeProviderDIProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new SyncedTimeProviderDIProvider(targetScope.getInstance(SyncedTimeSourceImpl.class));
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public Scope getTargetScope(Scope scope) {
    // Returning the argument unchanged means dependencies are looked up in whatever scope asked
    // for this object.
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
