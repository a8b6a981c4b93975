/*
 * Lets Toothpick create a PushTokenSource through its no-argument constructor, with nothing
 * resolved from the scope.
 */
package com.selvevik.data.push.messages.source;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class PushTokenSource__Factory implements Factory<com.selvevik.data.push.messages.source.PushTokenSource> {
  @Override
  public com.selvevik.data.push.messages.source.PushTokenSource createInstance(Scope scope) {
    // The incoming scope goes unused because the constructor has no parameters.
    return new com.selvevik.data.push.messages.source.PushTokenSource();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags are false, so the source is unscoped and each request that reaches this factory
   * builds a new one.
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
