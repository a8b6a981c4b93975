/*
 * Toothpick factory that creates an HttpLoggingInterceptorProvider with its no-argument
 * constructor.
 */
package com.selvevik.data.network.configuration.di;

import toothpick.Factory;
import toothpick.Scope;

public final class HttpLoggingInterceptorProvider__Factory implements Factory<HttpLoggingInterceptorProvider> {
  @Override
  public HttpLoggingInterceptorProvider createInstance(Scope scope) {
    // Nothing is resolved from the scope here, because the constructor takes no arguments. Each
    // call returns a new provider.
    return new HttpLoggingInterceptorProvider();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All annotation checks return false, so the class declares no scope, singleton or release
   * marker.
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
