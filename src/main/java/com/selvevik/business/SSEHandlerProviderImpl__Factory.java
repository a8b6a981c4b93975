/*
 * Builds SSEHandlerProviderImpl for Toothpick: createInstance first resolves a CommonSSEHandler
 * from the target scope, which is the scope passed in, then injects it through the constructor,
 * while the flag methods report no scope, singleton or releasable annotation for the provider
 * itself.
 */
package com.selvevik.business;

import toothpick.Factory;
import toothpick.Scope;

public final class SSEHandlerProviderImpl__Factory implements Factory<com.selvevik.business.SSEHandlerProviderImpl> {
  @Override
  public com.selvevik.business.SSEHandlerProviderImpl createInstance(Scope scope) {
    // The dependency must be resolvable from this scope or its parents before the provider can be
    // constructed.
    com.soltetix.data.sse.processing.CommonSSEHandler commonSSEHandler = (com.soltetix.data.sse.processing.CommonSSEHandler) getTargetScope(scope).getInstance(com.soltetix.data.sse.processing.CommonSSEHandler.class);
    com.selvevik.business.SSEHandlerProviderImpl sSEHandlerProviderImpl = new com.selvevik.business.SSEHandlerProviderImpl(commonSSEHandler);
    return sSEHandlerProviderImpl;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
