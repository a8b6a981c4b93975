/*
 * Builds a SentryMyAccountTracker for Toothpick from the ActiveEnvironmentDataSource resolved in
 * the requesting scope. This mirrors FirebaseMyAccountTracker__Factory, which asks for the same
 * dependency type.
 */
package com.selvevik.data.logs.trackers;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SentryMyAccountTracker__Factory implements Factory<com.selvevik.data.logs.trackers.SentryMyAccountTracker> {
  @Override
  public com.selvevik.data.logs.trackers.SentryMyAccountTracker createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both my-account tracker factories resolve this type from the caller's scope. When requested
    // from one scope, they receive whatever that scope provides for it.
    com.selvevik.data.environment.source.ActiveEnvironmentDataSource activeEnvironmentDataSource = targetScope.getInstance(com.selvevik.data.environment.source.ActiveEnvironmentDataSource.class);
    return new com.selvevik.data.logs.trackers.SentryMyAccountTracker(activeEnvironmentDataSource);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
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
  public boolean hasScopeAnnotation() {
    // With this and the other flags false, Toothpick does not cache the tracker in any scope.
    return false;
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
  }
}
