/*
 * Builds GetDeviceMediaFilesUseCase instances for Toothpick by resolving a DeviceFilesRepository
 * from the requesting scope and passing it to the constructor. Nothing is cached between requests.
 */
package com.selvevik.domain.device.files.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetDeviceMediaFilesUseCase__Factory implements Factory<GetDeviceMediaFilesUseCase> {
  @SuppressWarnings("unchecked")
  @Override
  public GetDeviceMediaFilesUseCase createInstance(Scope scope) {
    // The target scope is the incoming scope unchanged, so the repository comes from the caller's
    // scope or its parents.
    Scope targetScope = getTargetScope(scope);
    // If the scope has no way to supply DeviceFilesRepository, this lookup throws and no use case
    // is created.
    com.selvevik.domain.device.files.DeviceFilesRepository deviceFilesRepository = targetScope.getInstance(com.selvevik.domain.device.files.DeviceFilesRepository.class);
    GetDeviceMediaFilesUseCase getDeviceMediaFilesUseCase = new GetDeviceMediaFilesUseCase(deviceFilesRepository);
    return getDeviceMediaFilesUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    Scope targetScope = scope;
    return targetScope;
  }

  /**
   * Each flag here is false, so every injection gets a freshly built use case.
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
  public boolean hasReleasableAnnotation() {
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
