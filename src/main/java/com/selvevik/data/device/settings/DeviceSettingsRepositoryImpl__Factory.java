/*
 * Builds DeviceSettingsRepositoryImpl for Toothpick. createInstance resolves a DeviceSettingsStore
 * in the scope passed in, which getTargetScope returns unchanged, and wraps it in a new
 * repository. The false flags report that the class has no singleton, scope or releasable
 * annotation.
 */
package com.selvevik.data.device.settings;

import toothpick.Factory;
import toothpick.Scope;

public final class DeviceSettingsRepositoryImpl__Factory implements Factory<DeviceSettingsRepositoryImpl> {
  @Override
  public DeviceSettingsRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Whatever the scope binds for DeviceSettingsStore is what the repository will use.
    DeviceSettingsStore deviceSettingsStore = targetScope.getInstance(DeviceSettingsStore.class);
    return new DeviceSettingsRepositoryImpl(deviceSettingsStore);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
