/*
 * Creates a DIModulesProviderImpl for a Toothpick scope with its no-argument constructor, reading
 * nothing from the scope.
 */
package com.selvevik.business.di;

import toothpick.Factory;
import toothpick.Scope;

public final class DIModulesProviderImpl__Factory implements Factory<com.selvevik.business.di.DIModulesProviderImpl> {
  @Override
  public com.selvevik.business.di.DIModulesProviderImpl createInstance(Scope scope) {
    return new com.selvevik.business.di.DIModulesProviderImpl();
  }

  /**
   * Every flag answers false, so the result is declared neither singleton nor releasable nor tied
   * to a scope, and each createInstance call makes a new object.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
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
