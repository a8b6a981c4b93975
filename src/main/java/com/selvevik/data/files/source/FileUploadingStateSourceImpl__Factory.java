/*
 * Toothpick factory for FileUploadingStateSourceImpl: createInstance needs nothing from the scope
 * and returns a new instance from the no-argument constructor. Each has flag reports false.
 */
package com.selvevik.data.files.source;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked","UnusedParameters"})
public final class FileUploadingStateSourceImpl__Factory implements Factory<FileUploadingStateSourceImpl> {

  public FileUploadingStateSourceImpl createInstance(Scope scope) {
    return new FileUploadingStateSourceImpl();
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
