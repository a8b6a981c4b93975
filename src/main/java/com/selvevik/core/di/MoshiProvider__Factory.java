/*
 * Lets Toothpick create MoshiProvider through its no-argument constructor, so createInstance reads
 * nothing from the scope. getTargetScope returns the requesting scope unchanged, and every
 * annotation query answers false, so the binding has no scope, singleton or releasable marking.
 */
package com.selvevik.core.di;

import toothpick.Factory;
import toothpick.Scope;

public final class MoshiProvider__Factory implements Factory<MoshiProvider> {
  @Override
  public MoshiProvider createInstance(Scope scope) {
    return new MoshiProvider();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
