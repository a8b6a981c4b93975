package com.selvevik.data.files;

import toothpick.Factory;
import toothpick.Scope;

public final class AppFilesRepositoryProvider__Factory implements Factory<AppFilesRepositoryProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public AppFilesRepositoryProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new AppFilesRepositoryProvider(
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
