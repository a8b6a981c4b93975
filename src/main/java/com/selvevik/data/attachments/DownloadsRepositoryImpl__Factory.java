/*
 * Creates DownloadsRepositoryImpl for Toothpick from two file-state sources, the database one and
 * the downloading one, both looked up in the scope passed to createInstance. getTargetScope hands
 * that scope back unchanged, and every annotation flag is false.
 */
package com.selvevik.data.attachments;

import com.selvevik.data.files.source.FileDownloadingStateSource;
import com.selvevik.data.files.source.FileStateDBSource;

import toothpick.Factory;
import toothpick.Scope;

public final class DownloadsRepositoryImpl__Factory implements Factory<DownloadsRepositoryImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public DownloadsRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Argument order must match the constructor: the database source first, then the downloading
    // source.
    return new DownloadsRepositoryImpl(
        targetScope.getInstance(FileStateDBSource.class),
        targetScope.getInstance(FileDownloadingStateSource.class)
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
