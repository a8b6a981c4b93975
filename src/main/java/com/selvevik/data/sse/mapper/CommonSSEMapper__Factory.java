/*
 * Creates CommonSSEMapper with its no-argument constructor and never reads the scope argument.
 */
package com.selvevik.data.sse.mapper;

import toothpick.Factory;
import toothpick.Scope;

public final class CommonSSEMapper__Factory implements Factory<CommonSSEMapper> {
  @Override
  public CommonSSEMapper createInstance(Scope scope) {
    // With no dependencies there is nothing to resolve, so unlike the other factories this one
    // never calls getTargetScope.
    return new CommonSSEMapper();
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
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
