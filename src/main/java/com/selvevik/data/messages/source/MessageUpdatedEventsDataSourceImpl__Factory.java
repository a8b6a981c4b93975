/*
 * Builds a MessageUpdatedEventsDataSourceImpl for the Toothpick injector with its no-argument
 * constructor, so making one reads nothing from the scope it is given.
 */
package com.selvevik.data.messages.source;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class MessageUpdatedEventsDataSourceImpl__Factory implements Factory<com.selvevik.data.messages.source.MessageUpdatedEventsDataSourceImpl> {
  @Override
  public com.selvevik.data.messages.source.MessageUpdatedEventsDataSourceImpl createInstance(Scope scope) {
    // The scope argument is never read. Each call returns a fresh object, and this factory keeps
    // no instance of its own.
    return new com.selvevik.data.messages.source.MessageUpdatedEventsDataSourceImpl();
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // False means the target class has no scope annotation, so Toothpick does not tie the instance
    // to any particular scope.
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
