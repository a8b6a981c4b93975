/*
 * Builds a CommonSSEHandler for Toothpick from a single ProcessorProvider resolved in the given
 * scope. All annotation flags are false, so no instance is cached and each request constructs a
 * new handler; getTargetScope returns the scope unchanged.
 */
package com.soltetix.data.sse.processing;

import toothpick.Factory;
import toothpick.Scope;

public final class CommonSSEHandler__Factory implements Factory<CommonSSEHandler> {
  @Override
  public CommonSSEHandler createInstance(Scope scope) {
    scope = getTargetScope(scope);
    return new CommonSSEHandler(
        scope.getInstance(ProcessorProvider.class)
    );
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
