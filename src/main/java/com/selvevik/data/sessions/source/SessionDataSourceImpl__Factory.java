/*
 * Builds a SessionDataSourceImpl for the Toothpick injector by resolving SessionPreferences from
 * the scope it is handed and passing it to the constructor.
 */
package com.selvevik.data.sessions.source;

import toothpick.Factory;
import toothpick.Scope;

public final class SessionDataSourceImpl__Factory implements Factory<SessionDataSourceImpl> {
  @Override
  public SessionDataSourceImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // If the scope cannot provide SessionPreferences, this lookup throws and the constructor never
    // runs.
    SessionPreferences sessionPreferences = targetScope.getInstance(SessionPreferences.class);
    return new SessionDataSourceImpl(sessionPreferences);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flag methods return false, so this class carries no scope or singleton marking of its
   * own.
   */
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
