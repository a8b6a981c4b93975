/*
 * Creates an InstantLoggerImpl that is given the InternalFileStore resolved from the requesting
 * scope. Because every annotation flag returns false, Toothpick binds the logger to no scope and
 * keeps no singleton or releasable copy.
 */
package com.selvevik.data.logs;

import com.selvevik.data.files.source.InternalFileStore;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class InstantLoggerImpl__Factory implements Factory<InstantLoggerImpl> {
  @Override
  public InstantLoggerImpl createInstance(Scope scope) {
    Scope toothpickparentScope = getTargetScope(scope);
    // The file store is looked up through the caller's scope and its parents; if the lookup
    // throws, no logger is created.
    InternalFileStore internalFileStore = toothpickparentScope.getInstance(InternalFileStore.class);
    return new InstantLoggerImpl(internalFileStore);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
