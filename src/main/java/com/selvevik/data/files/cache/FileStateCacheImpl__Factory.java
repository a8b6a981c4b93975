/*
 * Toothpick factory for FileStateCacheImpl, which takes no dependencies. createInstance ignores
 * the scope and calls the no-argument constructor, and every annotation flag is false.
 */
package com.selvevik.data.files.cache;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"unchecked","UnusedParameters"})
public final class FileStateCacheImpl__Factory implements Factory<FileStateCacheImpl> {

  public FileStateCacheImpl createInstance(Scope scope) {
    return new FileStateCacheImpl();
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
