/*
 * Builds an AuthWaysRepositoryImpl for Toothpick by resolving its four dependencies from the given
 * scope and passing them to the constructor in the same order. Every flag method returns false, so
 * the library treats the class as unscoped and not a singleton, and this factory keeps no instance
 * between requests.
 */
package com.selvevik.data.auth.ways;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthWaysRepositoryImpl__Factory implements Factory<AuthWaysRepositoryImpl> {
  public AuthWaysRepositoryImpl createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so every lookup below starts in the caller's
    // scope and falls back to its parent scopes.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.data.db.app.dao.AuthWayDao authWayDao = targetScope.getInstance(com.selvevik.data.db.app.dao.AuthWayDao.class);
    com.selvevik.network.api.apis.AccountControllerApi accountController = targetScope.getInstance(com.selvevik.network.api.apis.AccountControllerApi.class);
    com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.common.AppInfo appInfo = targetScope.getInstance(com.selvevik.common.AppInfo.class);
    return new AuthWaysRepositoryImpl(authWayDao, accountController, environment, appInfo);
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
