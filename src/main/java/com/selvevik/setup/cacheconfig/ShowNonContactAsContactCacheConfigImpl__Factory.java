/*
 * Builds ShowNonContactAsContactCacheConfigImpl for Toothpick with the ExceptionHandler found in
 * the requesting scope or its parents. Since no singleton, scope or releasable flag is set,
 * Toothpick caches nothing and each request yields a fresh instance.
 */
package com.selvevik.setup.cacheconfig;

import com.selvevik.common.exception.ExceptionHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class ShowNonContactAsContactCacheConfigImpl__Factory implements Factory<ShowNonContactAsContactCacheConfigImpl> {
  @Override
  public ShowNonContactAsContactCacheConfigImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The handler is looked up by class with no name, so only an unnamed ExceptionHandler binding
    // matches.
    return new ShowNonContactAsContactCacheConfigImpl(targetScope.getInstance(ExceptionHandler.class));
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
