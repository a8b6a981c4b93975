/*
 * Toothpick factory: each createInstance call builds a new ImageConverter from a
 * FileMetadataExtractor and an InternalFileStore, looked up in the scope in the constructor's
 * parameter order. Every annotation flag returns false, so Toothpick treats the class as unscoped,
 * not a singleton and not releasable.
 */
package com.selvevik.data.files;

import com.selvevik.data.files.source.InternalFileStore;

import toothpick.Factory;
import toothpick.Scope;

public final class ImageConverter__Factory implements Factory<ImageConverter> {

  public ImageConverter createInstance(Scope scope) {
    // getTargetScope hands back the caller's scope unchanged, so both dependencies resolve from
    // that scope or its parents.
    Scope toothpick_injector_scope = getTargetScope(scope);
    FileMetadataExtractor fileMetadataExtractor0 = toothpick_injector_scope.getInstance(FileMetadataExtractor.class);
    InternalFileStore internalFileStore1 = toothpick_injector_scope.getInstance(InternalFileStore.class);
    return new ImageConverter(fileMetadataExtractor0,internalFileStore1);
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
