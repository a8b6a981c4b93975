/*
 * Builds ReactionDaoProvider objects for Toothpick: the EnvironmentDB bound in the requesting
 * scope is looked up and passed to the constructor. All annotation flags return false, so no
 * scope, singleton or releasable handling is declared.
 */
package com.selvevik.data.db.environment.di;

import com.selvevik.data.db.environment.EnvironmentDB;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ReactionDaoProvider__Factory implements Factory<ReactionDaoProvider> {
  @Override
  public ReactionDaoProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    EnvironmentDB param0 = (com.selvevik.data.db.environment.EnvironmentDB) targetScope.getInstance(com.selvevik.data.db.environment.EnvironmentDB.class);
    return new ReactionDaoProvider(param0);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * With this flag false the factory itself keeps no instance; any sharing of the provider depends
   * on how the scope binds it.
   */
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
