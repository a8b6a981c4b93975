/*
 * Creates UserUpdatedEventsDataSourceImpl for Toothpick by taking an AppDB and a StateCacheConfig
 * from the requesting scope and passing them to its constructor.
 */
package com.selvevik.data.user.source;

import com.selvevik.data.common.StateCacheConfig;
import com.selvevik.data.db.app.AppDB;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class UserUpdatedEventsDataSourceImpl__Factory implements Factory<UserUpdatedEventsDataSourceImpl> {
  @Override
  public UserUpdatedEventsDataSourceImpl createInstance(Scope scope) {
    // Dependencies are looked up through getTargetScope, which returns the caller's own scope. The
    // AppDB and StateCacheConfig bound there, or in its parent scopes, are the ones injected.
    Scope targetScope = getTargetScope(scope);
    AppDB appDB = targetScope.getInstance(AppDB.class);
    StateCacheConfig stateCacheConfig = targetScope.getInstance(StateCacheConfig.class);
    return new UserUpdatedEventsDataSourceImpl(appDB, stateCacheConfig);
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

  /**
   * False here and in the other flags means Toothpick keeps no instance from this factory, so each
   * request builds a new data source around whatever the scope binds.
   */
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
