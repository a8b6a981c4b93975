/*
 * Creates MediaMapperImpl for Toothpick by resolving a FileStateMapper and an ExceptionHandler
 * from the caller's scope and passing them in that order. Like the other factories here, it
 * returns false for every annotation check.
 */
package com.selvevik.data.attachments.mapper;

import com.selvevik.common.exception.ExceptionHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class MediaMapperImpl__Factory implements Factory<MediaMapperImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public MediaMapperImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new MediaMapperImpl(
        targetScope.getInstance(FileStateMapper.class),
        targetScope.getInstance(ExceptionHandler.class)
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
    // False means Toothpick is not told to cache this mapper as a singleton.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
