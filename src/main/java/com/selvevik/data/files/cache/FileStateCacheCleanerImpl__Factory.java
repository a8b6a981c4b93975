/*
 * Toothpick factory whose createInstance pulls a FileStateCache from the given scope and wraps it
 * in a new FileStateCacheCleanerImpl. With every has flag false, Toothpick keeps no cached
 * instance and binds it to no particular scope.
 */
package com.selvevik.data.files.cache;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked","UnusedParameters"})
public final class FileStateCacheCleanerImpl__Factory implements Factory<FileStateCacheCleanerImpl> {

  public FileStateCacheCleanerImpl createInstance(Scope scope) {
    Scope toothpick_injector_scope = getTargetScope(scope);
    FileStateCache fileStateCache0 = toothpick_injector_scope.getInstance(FileStateCache.class);
    return new FileStateCacheCleanerImpl(fileStateCache0);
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
