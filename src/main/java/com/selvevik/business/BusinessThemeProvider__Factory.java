/*
 * Lets Toothpick build BusinessThemeProvider objects with the no-argument constructor; the passed
 * scope becomes the target scope unchanged and every annotation query answers false, so no caching
 * or release behaviour is requested.
 */
package com.selvevik.business;

import toothpick.Factory;
import toothpick.Scope;

public final class BusinessThemeProvider__Factory implements Factory<com.selvevik.business.BusinessThemeProvider> {
  @Override
  public com.selvevik.business.BusinessThemeProvider createInstance(Scope scope) {
    // No bindings are read from the scope before construction.
    com.selvevik.business.BusinessThemeProvider businessThemeProvider = new com.selvevik.business.BusinessThemeProvider();
    return businessThemeProvider;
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
