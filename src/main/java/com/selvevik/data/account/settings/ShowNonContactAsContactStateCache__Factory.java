/*
 * Supplies a ShowNonContactAsContactStateCache by resolving its ShowNonContactAsContactCacheConfig
 * from the scope and passing that config to the constructor. Because getTargetScope returns the
 * scope unchanged, the config is looked up from the requesting scope and its parents.
 */
package com.selvevik.data.account.settings;

import toothpick.Factory;
import toothpick.Scope;

public final class ShowNonContactAsContactStateCache__Factory implements Factory<ShowNonContactAsContactStateCache> {
  @Override
  public ShowNonContactAsContactStateCache createInstance(Scope scope) {
    Scope scope1 = getTargetScope(scope);
    ShowNonContactAsContactCacheConfig showNonContactAsContactCacheConfig = scope1.getInstance(ShowNonContactAsContactCacheConfig.class);
    return new ShowNonContactAsContactStateCache(showNonContactAsContactCacheConfig);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Toothpick receives false from all five flags, so it treats this cache as unscoped and keeps no
   * copy of it.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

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
}
