/*
 * Supplies DeviceFilesRepositoryImpl instances to the Toothpick injector. createInstance looks up
 * a MediaStoreDataSource in the scope it is given and passes it to the constructor. Every flag
 * method returns false, so Toothpick sees no singleton, scope or releasable annotation on the
 * class.
 */
package com.selvevik.data.device.files;

import toothpick.Factory;
import toothpick.Scope;

public final class DeviceFilesRepositoryImpl__Factory implements Factory<DeviceFilesRepositoryImpl> {
  @Override
  public DeviceFilesRepositoryImpl createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so the lookup below runs in the caller's
    // scope, whose bindings Toothpick searches along with its parents'.
    Scope targetScope = getTargetScope(scope);
    MediaStoreDataSource mediaStoreDataSource = targetScope.getInstance(MediaStoreDataSource.class);
    return new DeviceFilesRepositoryImpl(mediaStoreDataSource);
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
