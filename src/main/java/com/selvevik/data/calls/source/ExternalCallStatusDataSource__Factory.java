/*
 * Creates an ExternalCallStatusDataSource through its no-argument constructor without reading the
 * scope. All flag methods return false, so the library treats it as unscoped and non-singleton.
 */
package com.selvevik.data.calls.source;

import toothpick.Factory;
import toothpick.Scope;

public final class ExternalCallStatusDataSource__Factory implements Factory<ExternalCallStatusDataSource> {
  public ExternalCallStatusDataSource createInstance(Scope scope) {
    return new ExternalCallStatusDataSource();
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // This only affects lookups, and createInstance here performs none.
    return scope;
  }
}
