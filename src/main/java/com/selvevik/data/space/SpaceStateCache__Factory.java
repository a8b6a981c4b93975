/*
 * Builds a SpaceStateCache for Toothpick from a single SpaceStateCacheConfig resolved in the scope
 * it is given; every flag returns false, so the cache carries no scope or singleton marking from
 * this class.
 */
package com.selvevik.data.space;

import toothpick.Factory;
import toothpick.Scope;

public final class SpaceStateCache__Factory implements Factory<SpaceStateCache> {
  @Override
  public SpaceStateCache createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The cache cannot be built without this config, so the lookup must succeed in the scope.
    SpaceStateCacheConfig spaceStateCacheConfig = targetScope.getInstance(SpaceStateCacheConfig.class);
    return new SpaceStateCache(spaceStateCacheConfig);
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
  public boolean hasSingletonAnnotation() {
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
}
