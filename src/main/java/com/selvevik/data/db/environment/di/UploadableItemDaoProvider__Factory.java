/*
 * Builds UploadableItemDaoProvider objects for Toothpick: createInstance fetches the EnvironmentDB
 * from the requesting scope and passes it to the constructor. Every annotation flag returns false,
 * declaring no scope, singleton or releasable handling.
 */
package com.selvevik.data.db.environment.di;

import com.selvevik.data.db.environment.EnvironmentDB;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class UploadableItemDaoProvider__Factory implements Factory<UploadableItemDaoProvider> {
  @Override
  public UploadableItemDaoProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    EnvironmentDB param0 = (com.selvevik.data.db.environment.EnvironmentDB) targetScope.getInstance(com.selvevik.data.db.environment.EnvironmentDB.class);
    return new UploadableItemDaoProvider(param0);
  }

  /**
   * Returning the given scope means the database lookup is made against whatever scope requested
   * the provider.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
