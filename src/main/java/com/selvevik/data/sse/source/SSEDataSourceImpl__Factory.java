/*
 * Supplies SSEDataSourceImpl objects to Toothpick. createInstance calls the no-argument
 * constructor, and every annotation flag returns false, so no singleton, scoping or release
 * handling applies.
 */
package com.selvevik.data.sse.source;

import toothpick.Factory;
import toothpick.Scope;

public final class SSEDataSourceImpl__Factory implements Factory<SSEDataSourceImpl> {
  public SSEDataSourceImpl__Factory() {
  }

  public SSEDataSourceImpl createInstance(Scope scope) {
    // The scope argument goes unused because the constructor needs nothing from it.
    return new SSEDataSourceImpl();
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
