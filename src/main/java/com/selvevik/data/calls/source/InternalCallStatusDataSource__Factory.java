/*
 * Creates an InternalCallStatusDataSource with its no-argument constructor and no scope lookups.
 * Because every flag is false, the library does not hold it as a singleton or in a particular
 * scope.
 */
package com.selvevik.data.calls.source;

import toothpick.Factory;
import toothpick.Scope;

public final class InternalCallStatusDataSource__Factory implements Factory<InternalCallStatusDataSource> {
  public InternalCallStatusDataSource createInstance(Scope scope) {
    // The scope argument is unused, so this call cannot fail on a missing binding.
    return new InternalCallStatusDataSource();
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
    return scope;
  }
}
