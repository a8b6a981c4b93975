/*
 * Builds ExceptionHandlerProvider for Toothpick from the concrete ExceptionHandlerImpl resolved in
 * the requesting scope. No annotation flag is set, so Toothpick keeps no instance of the provider
 * and calls createInstance again for each request.
 */
package com.selvevik.setup.di;

import com.selvevik.setup.ExceptionHandlerImpl;

import toothpick.Factory;
import toothpick.Scope;

public final class ExceptionHandlerProvider__Factory implements Factory<ExceptionHandlerProvider> {
  @Override
  public ExceptionHandlerProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The concrete class is requested, so a binding made only for the ExceptionHandler interface
    // does not satisfy it.
    return new ExceptionHandlerProvider(targetScope.getInstance(ExceptionHandlerImpl.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
