/*
 * Lets Toothpick create SimpleEventsProcessor, whose constructor takes no arguments. Every flag is
 * false, so it is treated as unscoped.
 */
package com.soltetix.data.sse.processing;

import toothpick.Factory;
import toothpick.Scope;

public final class SimpleEventsProcessor__Factory implements Factory<SimpleEventsProcessor> {
  /**
   * The scope is unused because there is nothing to resolve.
   */
  public SimpleEventsProcessor createInstance(Scope scope) {
    return
      new SimpleEventsProcessor(
    );
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
