/*
 * Builds a UIEventRouterProvider for the Toothpick injector by resolving a UIEventSourceImpl from
 * the given scope and passing it to the constructor. The scope is used unchanged, and every
 * annotation flag returns false, so this factory marks nothing as scoped, singleton or releasable.
 */
package com.selvevik.ui.events;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class UIEventRouterProvider__Factory implements Factory<com.selvevik.ui.events.UIEventRouterProvider> {
  @Override
  public com.selvevik.ui.events.UIEventRouterProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new com.selvevik.ui.events.UIEventRouterProvider(targetScope.getInstance(com.selvevik.ui.events.internal.UIEventSourceImpl.class));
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
  public boolean hasScopeAnnotation() {
    return false;
  }
  @Override
  public boolean hasSingletonAnnotation() {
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
}
