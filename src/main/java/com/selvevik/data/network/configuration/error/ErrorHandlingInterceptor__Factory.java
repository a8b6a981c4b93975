/*
 * Builds an ErrorHandlingInterceptor for the Toothpick injector. It takes a RequestErrorParser and
 * an AppConfig from the requesting scope and passes them to the constructor.
 */
package com.selvevik.data.network.configuration.error;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ErrorHandlingInterceptor__Factory implements Factory<com.selvevik.data.network.configuration.error.ErrorHandlingInterceptor> {
  @Override
  public com.selvevik.data.network.configuration.error.ErrorHandlingInterceptor createInstance(Scope scope) {
    // getTargetScope returns its argument, so parentScope is the requesting scope itself and the
    // lookups start there.
    Scope parentScope = getTargetScope(scope);
    // The lookups run in constructor-argument order, and if either one throws, no interceptor is
    // built.
    com.selvevik.data.network.configuration.error.RequestErrorParser requestErrorParser = (com.selvevik.data.network.configuration.error.RequestErrorParser) parentScope.getInstance(com.selvevik.data.network.configuration.error.RequestErrorParser.class);
    com.selvevik.common.configuration.AppConfig appConfig = (com.selvevik.common.configuration.AppConfig) parentScope.getInstance(com.selvevik.common.configuration.AppConfig.class);
    return new com.selvevik.data.network.configuration.error.ErrorHandlingInterceptor(requestErrorParser, appConfig);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag below returns false, so Toothpick keeps no cached instance and calls createInstance
   * for each lookup of this type.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
