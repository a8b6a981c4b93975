/*
 * Builds an AppConfigImpl for a Toothpick scope, passing its constructor the DeepLinkConfig that
 * the same scope supplies.
 */
package com.selvevik.business.configuration;

import toothpick.Factory;
import toothpick.Scope;

public final class AppConfigImpl__Factory implements Factory<com.selvevik.business.configuration.AppConfigImpl> {
  @Override
  public com.selvevik.business.configuration.AppConfigImpl createInstance(Scope scope) {
    // getTargetScope hands back the caller's scope unchanged, so the DeepLinkConfig must be
    // resolvable from that scope.
    com.selvevik.common.configuration.DeepLinkConfig parameter0 = getTargetScope(scope).getInstance(com.selvevik.common.configuration.DeepLinkConfig.class);
    return new com.selvevik.business.configuration.AppConfigImpl(parameter0);
  }

  /**
   * Each of the five flags is false: nothing marks the result as a singleton, releasable or
   * scoped.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
