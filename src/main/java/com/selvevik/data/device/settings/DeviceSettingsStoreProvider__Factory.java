/*
 * Builds DeviceSettingsStoreProvider for Toothpick from a single Android Context resolved in the
 * caller's scope. getTargetScope returns that scope unchanged. The flag methods all return false,
 * so Toothpick gets no singleton, scope or releasable hint from this class.
 */
package com.selvevik.data.device.settings;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class DeviceSettingsStoreProvider__Factory implements Factory<DeviceSettingsStoreProvider> {
  @Override
  public DeviceSettingsStoreProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolution fails here, before construction, when no Context binding is reachable from the
    // scope.
    Context context = targetScope.getInstance(Context.class);
    return new DeviceSettingsStoreProvider(context);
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
