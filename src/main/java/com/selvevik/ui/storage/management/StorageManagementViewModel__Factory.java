/*
 * Builds a StorageManagementViewModel for the Toothpick injector, using an exception handler and a
 * storage-info use case resolved from the requesting scope. The other methods declare that no
 * scope, singleton or releasable annotation applies.
 */
package com.selvevik.ui.storage.management;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.storage.management.usecase.GetStorageInfoUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class StorageManagementViewModel__Factory implements Factory<StorageManagementViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public StorageManagementViewModel createInstance(Scope scope) {
    // The target scope is the caller's own scope, so both dependencies come from its bindings.
    Scope targetScope = getTargetScope(scope);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    GetStorageInfoUseCase getStorageInfoUseCase = targetScope.getInstance(GetStorageInfoUseCase.class);
    // The exception handler is passed first and the use case second, matching the constructor's
    // parameter order.
    return new StorageManagementViewModel(exceptionHandler, getStorageInfoUseCase);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // Like the four checks below, this returns false, so no singleton, scope or releasable
    // treatment is requested.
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
