/*
 * Creates ExceptionHandlerImpl for Toothpick with its single dependency, the
 * FirebaseLoggerDataSource resolved from the requesting scope.
 */
package com.selvevik.setup;

import com.selvevik.data.logs.FirebaseLoggerDataSource;

import toothpick.Factory;
import toothpick.Scope;

public final class ExceptionHandlerImpl__Factory implements Factory<ExceptionHandlerImpl> {
  @Override
  public ExceptionHandlerImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // hasSingletonAnnotation and the other flags all return false, so every place that injects
    // this handler gets its own instance. Each instance holds whatever logger data source the
    // scope supplies.
    return new ExceptionHandlerImpl(
        targetScope.getInstance(FirebaseLoggerDataSource.class));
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
