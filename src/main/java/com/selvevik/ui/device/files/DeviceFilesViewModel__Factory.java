/*
 * Lets the Toothpick injector create a DeviceFilesViewModel. Each annotation query answers false
 * and getTargetScope passes the given scope through unchanged. createInstance fetches
 * GetDeviceMediaFilesUseCase from that scope and passes it to the constructor, producing a new
 * view model per call.
 */
package com.selvevik.ui.device.files;

import com.selvevik.domain.device.files.usecase.GetDeviceMediaFilesUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class DeviceFilesViewModel__Factory implements Factory<DeviceFilesViewModel> {

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(
      Scope scope) {
    return scope;
  }

  @Override public DeviceFilesViewModel createInstance(
      Scope scope) {
    // Resolution fails inside Toothpick if the requesting scope chain has no way to provide
    // GetDeviceMediaFilesUseCase.
    GetDeviceMediaFilesUseCase getDeviceMediaFilesUseCase = getTargetScope(scope).getInstance(GetDeviceMediaFilesUseCase.class);
    DeviceFilesViewModel deviceFilesViewModel = new DeviceFilesViewModel(getDeviceMediaFilesUseCase);
    return deviceFilesViewModel;
  }
}
