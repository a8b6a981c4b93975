/*
 * Builds ClearCacheUseCase objects for Toothpick. It resolves a StorageManagementRepository from
 * the injecting scope and passes it to the constructor, so clearing goes through whatever
 * repository that scope binds.
 */
package com.selvevik.domain.storage.management.usecase;

import com.selvevik.domain.storage.management.StorageManagementRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class ClearCacheUseCase__Factory implements Factory<ClearCacheUseCase> {
  @Override
  public ClearCacheUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    StorageManagementRepository repository = targetScope.getInstance(StorageManagementRepository.class);
    return new ClearCacheUseCase(repository);
  }

  /**
   * All five annotation checks return false, so Toothpick does not cache this use case as a
   * singleton or tie it to a scope, and each injection yields a new object.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
