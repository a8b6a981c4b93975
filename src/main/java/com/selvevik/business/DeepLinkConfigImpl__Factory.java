/*
 * Builds DeepLinkConfigImpl for Toothpick by resolving an Android Context from the scope and
 * passing it to the constructor; the target scope is the caller's own and all annotation checks
 * return false, so no scope or singleton rule is reported.
 */
package com.selvevik.business;

import toothpick.Factory;
import toothpick.Scope;

public final class DeepLinkConfigImpl__Factory implements Factory<com.selvevik.business.DeepLinkConfigImpl> {
  @Override
  public com.selvevik.business.DeepLinkConfigImpl createInstance(Scope scope) {
    // The Context lookup runs before construction, so the scope chain must already bind Context.
    android.content.Context context = (android.content.Context) getTargetScope(scope).getInstance(android.content.Context.class);
    com.selvevik.business.DeepLinkConfigImpl deepLinkConfigImpl = new com.selvevik.business.DeepLinkConfigImpl(context);
    return deepLinkConfigImpl;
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
