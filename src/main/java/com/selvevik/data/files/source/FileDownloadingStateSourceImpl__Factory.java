/*
 * Toothpick factory for FileDownloadingStateSourceImpl, built through its no-argument constructor,
 * so the scope passed to createInstance goes unused. No scope, singleton or releasable annotation
 * is reported.
 */
package com.selvevik.data.files.source;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked","UnusedParameters"})
public final class FileDownloadingStateSourceImpl__Factory implements Factory<FileDownloadingStateSourceImpl> {

  public FileDownloadingStateSourceImpl createInstance(Scope scope) {
    return new FileDownloadingStateSourceImpl();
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
