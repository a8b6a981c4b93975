package com.selvevik.data.files;

import com.selvevik.data.files.db.FileStateDao;

import toothpick.Factory;
import toothpick.Scope;

public final class DownloadingFilesTracker__Factory implements Factory<DownloadingFilesTracker> {
  @Override
  @SuppressWarnings("unchecked")
  public DownloadingFilesTracker createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new DownloadingFilesTracker(
        targetScope.getInstance(FileStateDao.class),
        targetScope.getInstance(FileDownloader.class)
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
