/*
 * Creates a SessionsUpdatesEventSource for Toothpick with no arguments; nothing is pulled from the
 * scope, and since every flag returns false the class is not marked singleton or scoped.
 */
package com.selvevik.data.setting.session;

import toothpick.Factory;
import toothpick.Scope;

public final class SessionsUpdatesEventSource__Factory implements Factory<SessionsUpdatesEventSource> {
  @Override
  public SessionsUpdatesEventSource createInstance(Scope scope) {
    // The scope argument goes unused because the constructor needs no dependencies.
    return new SessionsUpdatesEventSource();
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
