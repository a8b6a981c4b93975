/*
 * Creates FileMapperImpl for Toothpick and gives it the one FileStateMapper resolved from the
 * requesting scope. The dependency is requested as FileStateMapper, so the scope's binding for
 * that type decides which object is passed.
 */
package com.selvevik.data.attachments.mapper;

import toothpick.Factory;
import toothpick.Scope;

public final class FileMapperImpl__Factory implements Factory<FileMapperImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public FileMapperImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new FileMapperImpl(
        targetScope.getInstance(FileStateMapper.class)
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // No other scope is chosen, so the lookup happens in the caller's scope.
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
