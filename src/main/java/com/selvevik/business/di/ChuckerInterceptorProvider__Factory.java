/*
 * Builds a ChuckerInterceptorProvider for a Toothpick scope, giving it the android Context held by
 * that scope.
 */
package com.selvevik.business.di;

import toothpick.Factory;
import toothpick.Scope;

public final class ChuckerInterceptorProvider__Factory implements Factory<com.selvevik.business.di.ChuckerInterceptorProvider> {
  @Override
  public com.selvevik.business.di.ChuckerInterceptorProvider createInstance(Scope scope) {
    // The Context is fetched from the scope passed in, because getTargetScope returns it
    // unchanged; if the scope cannot supply one, getInstance's exception propagates and no
    // provider is built.
    android.content.Context parameter0 = getTargetScope(scope).getInstance(android.content.Context.class);
    return new com.selvevik.business.di.ChuckerInterceptorProvider(parameter0);
  }

  /**
   * All five flags are false, so no scope or singleton rule is attached.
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
