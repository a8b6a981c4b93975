/*
 * Builds FileStateMapperImpl for Toothpick from an ExceptionHandler and three file-state sources
 * (uploading, downloading and database), each taken from the scope handed to createInstance. The
 * factory declares no releasable, singleton or scope annotation, so it gives Toothpick no
 * instruction to keep or share the built mapper.
 */
package com.selvevik.data.attachments.mapper;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.files.source.FileDownloadingStateSource;
import com.selvevik.data.files.source.FileStateDBSource;
import com.selvevik.data.files.source.FileUploadingStateSource;

import toothpick.Factory;
import toothpick.Scope;

public final class FileStateMapperImpl__Factory implements Factory<FileStateMapperImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public FileStateMapperImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The four arguments are resolved left to right and must stay in the constructor's parameter
    // order.
    return new FileStateMapperImpl(
        targetScope.getInstance(ExceptionHandler.class),
        targetScope.getInstance(FileUploadingStateSource.class),
        targetScope.getInstance(FileDownloadingStateSource.class),
        targetScope.getInstance(FileStateDBSource.class)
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
