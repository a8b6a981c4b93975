/*
 * Builds MessagesCacheCleanerImpl objects for Toothpick by resolving a
 * MessagesCacheKeyValueProvider from the requesting scope and passing it to the constructor. The
 * false annotation flags declare no scope, singleton or releasable handling.
 */
package com.selvevik.data.db.environment.source.message;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class MessagesCacheCleanerImpl__Factory implements Factory<MessagesCacheCleanerImpl> {
  @Override
  public MessagesCacheCleanerImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The concrete MessagesCacheKeyValueProvider class is requested, not an interface; its own
    // factory constructs it with no arguments unless the scope binds it otherwise.
    MessagesCacheKeyValueProvider param0 = (com.selvevik.data.db.environment.source.message.MessagesCacheKeyValueProvider) targetScope.getInstance(com.selvevik.data.db.environment.source.message.MessagesCacheKeyValueProvider.class);
    return new MessagesCacheCleanerImpl(param0);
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
  public boolean hasSingletonAnnotation() {
    return false;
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
}
