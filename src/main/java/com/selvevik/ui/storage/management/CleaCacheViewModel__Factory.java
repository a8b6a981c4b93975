/*
 * Builds a CleaCacheViewModel for the Toothpick injector, using a cache-clearing use case resolved
 * from the requesting scope. The other methods declare that no scope, singleton or releasable
 * annotation applies.
 */
package com.selvevik.ui.storage.management;

import com.selvevik.domain.storage.management.usecase.ClearCacheUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class CleaCacheViewModel__Factory implements Factory<CleaCacheViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public CleaCacheViewModel createInstance(Scope scope) {
    // getTargetScope returns the given scope, so the use case comes from the caller's bindings.
    Scope targetScope = getTargetScope(scope);
    ClearCacheUseCase clearCacheUseCase = targetScope.getInstance(ClearCacheUseCase.class);
    return new CleaCacheViewModel(clearCacheUseCase);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // This and the four checks below return false, so the view model is handled as unscoped and
    // not releasable.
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
