/*
 * Supplies KeysRequestSynchronization to Toothpick through a plain no-argument constructor and
 * reads nothing from the scope. Because every annotation check returns false, this factory creates
 * a new object on each createInstance call rather than caching one.
 */
package com.selvevik.data.messages.encryption;

import toothpick.Factory;
import toothpick.Scope;

public final class KeysRequestSynchronization__Factory implements Factory<KeysRequestSynchronization> {
  public KeysRequestSynchronization createInstance(Scope scope) {
    return new KeysRequestSynchronization();
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
