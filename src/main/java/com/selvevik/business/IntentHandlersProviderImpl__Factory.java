/*
 * Supplies IntentHandlersProviderImpl objects to Toothpick through the no-argument constructor;
 * the factory keeps no state, passes the scope through unchanged, and reports no scope, singleton
 * or releasable annotation.
 */
package com.selvevik.business;

import toothpick.Factory;
import toothpick.Scope;

public final class IntentHandlersProviderImpl__Factory implements Factory<com.selvevik.business.IntentHandlersProviderImpl> {
  @Override
  public com.selvevik.business.IntentHandlersProviderImpl createInstance(Scope scope) {
    // The scope argument is unused because construction needs no dependencies.
    com.selvevik.business.IntentHandlersProviderImpl intentHandlersProviderImpl = new com.selvevik.business.IntentHandlersProviderImpl();
    return intentHandlersProviderImpl;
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
    // The type is not marked as a singleton, so this factory gives the injector no instruction to
    // reuse it.
    return false;
  }
}
