package com.selvevik.data.files;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class FileMetadataExtractorImpl__Factory implements Factory<FileMetadataExtractorImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public FileMetadataExtractorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new FileMetadataExtractorImpl(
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
