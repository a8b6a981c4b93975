/*
 * Toothpick factory that builds a fresh UploadingFilesTracker on each createInstance call,
 * fetching a FileStateDao and then a FileUploader from the scope in constructor order. All the has
 * flags return false, so no scope, singleton or releasable handling applies to it.
 */
package com.selvevik.data.files;

import com.selvevik.data.files.db.FileStateDao;

import toothpick.Factory;
import toothpick.Scope;

public final class UploadingFilesTracker__Factory implements Factory<UploadingFilesTracker> {

  public UploadingFilesTracker createInstance(Scope scope) {
    Scope toothpick_injector_scope = getTargetScope(scope);
    FileStateDao fileStateDao0 = toothpick_injector_scope.getInstance(FileStateDao.class);
    FileUploader fileUploader1 = toothpick_injector_scope.getInstance(FileUploader.class);
    return new UploadingFilesTracker(fileStateDao0,fileUploader1);
  }

  public boolean hasScopeAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  /**
   * No narrowing: dependencies come from whatever scope the request arrived in.
   */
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
