/*
 * Builds StorageManagementRepositoryImpl for Toothpick by pulling its five dependencies from the
 * scope that getTargetScope returns, which is the caller's own scope. All five has-methods return
 * false, so this factory asks for no singleton caching, scope binding or release handling.
 */
package com.selvevik.data.storage.management;

import android.content.Context;

import com.selvevik.data.files.FileMetadataExtractor;
import com.selvevik.data.files.db.FileStateDao;
import com.selvevik.data.files.source.FileStateDBSource;
import com.selvevik.data.files.source.InternalFileStore;

import toothpick.Factory;
import toothpick.Scope;

public final class StorageManagementRepositoryImpl__Factory implements Factory<StorageManagementRepositoryImpl> {
  public StorageManagementRepositoryImpl__Factory() {
  }

  public StorageManagementRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments are evaluated left to right, so Context is resolved first and FileStateDao last.
    // If any lookup throws, the later lookups are not attempted and no repository is built.
    return new StorageManagementRepositoryImpl(targetScope.getInstance(Context.class), targetScope.getInstance(FileStateDBSource.class), targetScope.getInstance(InternalFileStore.class), targetScope.getInstance(FileMetadataExtractor.class), targetScope.getInstance(FileStateDao.class));
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasSingletonAnnotation() {
    return false;
  }

  public boolean hasScopeAnnotation() {
    return false;
  }
}
