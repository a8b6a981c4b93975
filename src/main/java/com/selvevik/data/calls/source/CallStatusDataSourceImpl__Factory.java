/*
 * Builds a CallStatusDataSourceImpl from an internal and an external call-status source, both
 * resolved from the given scope. Every flag returns false, so the combined source is treated as
 * unscoped and not a singleton.
 */
package com.selvevik.data.calls.source;

import toothpick.Factory;
import toothpick.Scope;

public final class CallStatusDataSourceImpl__Factory implements Factory<CallStatusDataSourceImpl> {
  public CallStatusDataSourceImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The concrete internal and external classes are requested directly. When the scope holds no
    // other binding for them, their factories in this package build each one with a no-argument
    // constructor and no scope flags.
    com.selvevik.data.calls.source.InternalCallStatusDataSource internalCallStatusDataSource = targetScope.getInstance(com.selvevik.data.calls.source.InternalCallStatusDataSource.class);
    com.selvevik.data.calls.source.ExternalCallStatusDataSource externalCallStatusDataSource = targetScope.getInstance(com.selvevik.data.calls.source.ExternalCallStatusDataSource.class);
    return new CallStatusDataSourceImpl(internalCallStatusDataSource, externalCallStatusDataSource);
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
