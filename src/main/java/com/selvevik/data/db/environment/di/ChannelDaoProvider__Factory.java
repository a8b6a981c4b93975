/*
 * Creates a ChannelDaoProvider for Toothpick by fetching EnvironmentDB from the requesting scope
 * and passing it to the constructor.
 */
package com.selvevik.data.db.environment.di;

import com.selvevik.data.db.environment.EnvironmentDB;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ChannelDaoProvider__Factory implements Factory<ChannelDaoProvider> {
  @Override
  public ChannelDaoProvider createInstance(Scope scope) {
    // The database comes from getTargetScope, which returns the caller's scope, so the DAO
    // provider shares that scope's EnvironmentDB.
    EnvironmentDB param1 = getTargetScope(scope).getInstance(EnvironmentDB.class);
    return new ChannelDaoProvider(param1);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every annotation check here returns false, so nothing marks the result as singleton, scoped or
   * releasable.
   */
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
