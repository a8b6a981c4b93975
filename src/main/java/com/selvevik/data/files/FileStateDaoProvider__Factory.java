package com.selvevik.data.files;

import com.selvevik.data.files.db.FilesDB;

import toothpick.Factory;
import toothpick.Scope;

public final class FileStateDaoProvider__Factory implements Factory<FileStateDaoProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public FileStateDaoProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new FileStateDaoProvider(
        targetScope.getInstance(FilesDB.class)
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
