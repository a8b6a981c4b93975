/*
 * Lets Toothpick build AutoPinner with its no-argument constructor, taking nothing from the scope;
 * every annotation flag returns false, so Toothpick neither binds the instance to a scope nor
 * keeps it as a singleton.
 */
package com.selvevik.ui.calls.screen.group;

import toothpick.Factory;
import toothpick.Scope;

public final class AutoPinner__Factory implements Factory<AutoPinner> {
  @Override
  public AutoPinner createInstance(Scope scope) {
    return new AutoPinner();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
