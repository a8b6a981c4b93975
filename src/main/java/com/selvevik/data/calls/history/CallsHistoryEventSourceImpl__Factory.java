/*
 * Creates a CallsHistoryEventSourceImpl through its no-argument constructor and ignores the scope.
 * With every flag false, each request gets a new, unscoped instance.
 */
package com.selvevik.data.calls.history;

import toothpick.Factory;
import toothpick.Scope;

public final class CallsHistoryEventSourceImpl__Factory implements Factory<CallsHistoryEventSourceImpl> {
  public CallsHistoryEventSourceImpl createInstance(Scope scope) {
    // No lookup happens here, so a missing binding in the scope can never make this call fail.
    return new CallsHistoryEventSourceImpl();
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
