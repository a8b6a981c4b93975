/*
 * Gives Toothpick a way to create ProcessorProvider, whose constructor takes no arguments. All
 * flags are false, so it is treated as unscoped.
 */
package com.soltetix.data.sse.processing;

import toothpick.Factory;
import toothpick.Scope;

public final class ProcessorProvider__Factory implements Factory<ProcessorProvider> {
  /**
   * The scope argument is not used because nothing needs resolving; getTargetScope is not
   * consulted on this path.
   */
  public ProcessorProvider createInstance(Scope scope) {
    return
      new ProcessorProvider(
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
