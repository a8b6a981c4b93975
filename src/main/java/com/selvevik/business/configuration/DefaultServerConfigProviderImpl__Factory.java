/*
 * Makes a DefaultServerConfigProviderImpl for a Toothpick scope through its no-argument
 * constructor; the scope is never consulted, so nothing has to be bound for it.
 */
package com.selvevik.business.configuration;

import toothpick.Factory;
import toothpick.Scope;

public final class DefaultServerConfigProviderImpl__Factory implements Factory<com.selvevik.business.configuration.DefaultServerConfigProviderImpl> {
  @Override
  public com.selvevik.business.configuration.DefaultServerConfigProviderImpl createInstance(Scope scope) {
    // Each call builds a new provider, since no singleton flag below is set and no object is kept
    // here.
    return new com.selvevik.business.configuration.DefaultServerConfigProviderImpl();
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
