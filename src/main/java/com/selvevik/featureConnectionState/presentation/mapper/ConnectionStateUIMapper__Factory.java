/*
 * Lets Toothpick build a ConnectionStateUIMapper. The mapper takes no constructor arguments, so
 * nothing is resolved from the scope. Each call returns a new mapper because every flag method
 * answers false.
 */
package com.selvevik.featureConnectionState.presentation.mapper;

import toothpick.Factory;
import toothpick.Scope;

public final class ConnectionStateUIMapper__Factory implements Factory<ConnectionStateUIMapper> {

  @Override public ConnectionStateUIMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new ConnectionStateUIMapper();
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * There is no singleton flag, so two injections get two distinct mappers.
   */
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
