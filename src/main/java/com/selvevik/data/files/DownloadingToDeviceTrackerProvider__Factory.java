package com.selvevik.data.files;

import toothpick.Factory;
import toothpick.Scope;

public final class DownloadingToDeviceTrackerProvider__Factory implements Factory<DownloadingToDeviceTrackerProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public DownloadingToDeviceTrackerProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new DownloadingToDeviceTrackerProvider(
        targetScope.getInstance(AppFilesRepositoryImpl.class)
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasProvidesSingletonAnnotation() {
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
}
