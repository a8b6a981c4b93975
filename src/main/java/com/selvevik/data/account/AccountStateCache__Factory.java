/*
 * Makes an AccountStateCache for Toothpick from the AccountStateCacheConfig found in the
 * requesting scope. A new cache object is built on every createInstance call.
 */
package com.selvevik.data.account;

import toothpick.Factory;
import toothpick.Scope;

public final class AccountStateCache__Factory implements Factory<AccountStateCache> {
  @Override
  public AccountStateCache createInstance(Scope scope) {
    // The config is the only dependency, and it is resolved through getTargetScope, which returns
    // the same scope.
    AccountStateCacheConfig accountStateCacheConfig = getTargetScope(scope).getInstance(AccountStateCacheConfig.class);
    AccountStateCache accountStateCache = new AccountStateCache(accountStateCacheConfig);
    return accountStateCache;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
