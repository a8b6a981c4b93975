package com.selvevik.data.files;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class FilesDBProvider__Factory implements Factory<FilesDBProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public FilesDBProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new FilesDBProvider(
        targetScope.getInstance(Context.class)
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
