package com.selvevik.data.files;

import android.content.Context;
import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.files.source.FileStateDBSource;
import com.selvevik.data.files.source.InternalFileStore;

import toothpick.Factory;
import toothpick.Scope;

public final class AppFilesRepositoryImpl__Factory implements Factory<AppFilesRepositoryImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public AppFilesRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new AppFilesRepositoryImpl(
        targetScope.getInstance(Context.class),
        targetScope.getInstance(FileStateDBSource.class),
        targetScope.getInstance(FileMetadataExtractor.class),
        targetScope.getInstance(InternalFileStore.class),
        targetScope.getInstance(ExceptionHandler.class)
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
