/*
 * Lets Toothpick build PhoneNumberUtilProvider through its no-argument constructor, so
 * createInstance reads nothing from the scope it gets. getTargetScope hands back the requesting
 * scope unchanged, and all annotation flags are false, which marks no scope, singleton or
 * releasable binding.
 */
package com.selvevik.core.di;

import toothpick.Factory;
import toothpick.Scope;

public final class PhoneNumberUtilProvider__Factory implements Factory<PhoneNumberUtilProvider> {
  @Override
  public PhoneNumberUtilProvider createInstance(Scope scope) {
    return new PhoneNumberUtilProvider();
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
