/*
 * Builds CoroutineExceptionHandlerProvider for Toothpick from the concrete ExceptionHandlerImpl,
 * not from an interface binding. With every annotation flag false the provider itself is unscoped
 * and rebuilt on each request; whether the handler is shared depends on how ExceptionHandlerImpl
 * is bound.
 */
package com.selvevik.setup.di;

import com.selvevik.setup.ExceptionHandlerImpl;

import toothpick.Factory;
import toothpick.Scope;

public final class CoroutineExceptionHandlerProvider__Factory implements Factory<CoroutineExceptionHandlerProvider> {
  @Override
  public CoroutineExceptionHandlerProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Asking for the class rather than ExceptionHandler keeps this provider on the same
    // implementation type that ExceptionHandlerProvider receives.
    return new CoroutineExceptionHandlerProvider(targetScope.getInstance(ExceptionHandlerImpl.class));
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
