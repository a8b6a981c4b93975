/*
 * Toothpick factory that builds a UserDaoProvider by taking an AppDB from the given scope and
 * passing it to the constructor; it reports no scope, singleton or releasable annotation.
 */
package com.selvevik.data.db.app.di;

import com.selvevik.data.db.app.AppDB;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class UserDaoProvider__Factory implements Factory<UserDaoProvider> {
  @Override
  public UserDaoProvider createInstance(Scope scope) {
    AppDB param1 = getTargetScope(scope).getInstance(AppDB.class);
    return new UserDaoProvider(param1);
  }

  /**
   * Returns the caller's scope unchanged, because no scope annotation ties UserDaoProvider to
   * another scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
}
