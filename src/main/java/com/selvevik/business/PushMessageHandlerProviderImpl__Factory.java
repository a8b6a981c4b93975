/*
 * Lets Toothpick create PushMessageHandlerProviderImpl objects using the no-argument constructor,
 * with the incoming scope used as the target scope and every annotation flag false, so the factory
 * carries no state and requests no caching.
 */
package com.selvevik.business;

import toothpick.Factory;
import toothpick.Scope;

public final class PushMessageHandlerProviderImpl__Factory implements Factory<com.selvevik.business.PushMessageHandlerProviderImpl> {
  @Override
  public com.selvevik.business.PushMessageHandlerProviderImpl createInstance(Scope scope) {
    // Nothing is fetched from the scope, and a new object is made on each call.
    com.selvevik.business.PushMessageHandlerProviderImpl pushMessageHandlerProviderImpl = new com.selvevik.business.PushMessageHandlerProviderImpl();
    return pushMessageHandlerProviderImpl;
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
