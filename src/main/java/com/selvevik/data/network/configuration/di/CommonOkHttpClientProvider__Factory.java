/*
 * Toothpick factory that builds a CommonOkHttpClientProvider through its no-argument constructor.
 */
package com.selvevik.data.network.configuration.di;

import toothpick.Factory;
import toothpick.Scope;

public final class CommonOkHttpClientProvider__Factory implements Factory<CommonOkHttpClientProvider> {
  @Override
  public CommonOkHttpClientProvider createInstance(Scope scope) {
    // No dependency lookup is needed here, so the scope argument is ignored and a new provider is
    // returned on each call.
    return new CommonOkHttpClientProvider();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * False for every annotation check: the class is neither scoped, singleton nor releasable.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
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
}
