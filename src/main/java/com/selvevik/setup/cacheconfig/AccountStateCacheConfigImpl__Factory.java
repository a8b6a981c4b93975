/*
 * Builds an AccountStateCacheConfigImpl for Toothpick, passing it the ExceptionHandler bound in
 * the scope the request came from. getTargetScope keeps that scope and every annotation flag is
 * false, so Toothpick caches nothing and each request creates a new config object.
 */
package com.selvevik.setup.cacheconfig;

import com.selvevik.common.exception.ExceptionHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class AccountStateCacheConfigImpl__Factory implements Factory<AccountStateCacheConfigImpl> {
  @Override
  public AccountStateCacheConfigImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The handler is resolved at build time; the factory never holds it.
    return new AccountStateCacheConfigImpl(targetScope.getInstance(ExceptionHandler.class));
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
