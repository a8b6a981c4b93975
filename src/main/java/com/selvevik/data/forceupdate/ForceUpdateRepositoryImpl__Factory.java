/*
 * Builds a ForceUpdateRepositoryImpl for Toothpick by fetching three collaborators from the given
 * scope and passing them to the constructor in parameter order. getTargetScope hands back the same
 * scope, so every lookup runs in the caller's scope and its parents. The five annotation flags all
 * return false, so Toothpick ties the result to no scope and keeps no singleton or releasable
 * instance of it.
 */
package com.selvevik.data.forceupdate;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class ForceUpdateRepositoryImpl__Factory implements Factory<ForceUpdateRepositoryImpl> {
  @Override
  public ForceUpdateRepositoryImpl createInstance(Scope scope) {
    // Lookups go through getTargetScope so the scope choice lives in one method; here it is the
    // caller's own scope.
    Scope toothpickparentScope = getTargetScope(scope);
    com.selvevik.data.network.configuration.forceupdate.ForceUpdateChecker forceUpdateChecker = toothpickparentScope.getInstance(com.selvevik.data.network.configuration.forceupdate.ForceUpdateChecker.class);
    com.selvevik.data.client.properties.ClientPropertiesDataSource dataSource = toothpickparentScope.getInstance(com.selvevik.data.client.properties.ClientPropertiesDataSource.class);
    com.selvevik.data.server.config.ServerConfigStore configStore = toothpickparentScope.getInstance(com.selvevik.data.server.config.ServerConfigStore.class);
    // If any lookup above throws, the exception leaves createInstance before this line, so no
    // repository is built.
    return new ForceUpdateRepositoryImpl(forceUpdateChecker, dataSource, configStore);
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
