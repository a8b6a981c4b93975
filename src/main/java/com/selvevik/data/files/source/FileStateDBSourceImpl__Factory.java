/*
 * Toothpick factory that assembles a new FileStateDBSourceImpl from three scope lookups, FilesDB,
 * FileStateDao and FileStateCache, fetched in the constructor's parameter order. Every annotation
 * flag is false, so each createInstance call yields a separate instance with no scope binding.
 */
package com.selvevik.data.files.source;

import com.selvevik.data.files.cache.FileStateCache;
import com.selvevik.data.files.db.FileStateDao;
import com.selvevik.data.files.db.FilesDB;

import toothpick.Factory;
import toothpick.Scope;

public final class FileStateDBSourceImpl__Factory implements Factory<FileStateDBSourceImpl> {

  public FileStateDBSourceImpl createInstance(Scope scope) {
    // The target scope is the incoming one, so all three lookups see the same bindings.
    Scope toothpick_injector_scope = getTargetScope(scope);
    FilesDB filesDB0 = toothpick_injector_scope.getInstance(FilesDB.class);
    FileStateDao fileStateDao1 = toothpick_injector_scope.getInstance(FileStateDao.class);
    FileStateCache fileStateCache2 = toothpick_injector_scope.getInstance(FileStateCache.class);
    return new FileStateDBSourceImpl(filesDB0,fileStateDao1,fileStateCache2);
  }

  public boolean hasScopeAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  public boolean hasSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }
}
