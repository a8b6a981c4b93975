/*
 * Creates a MessagesCacheProvider for Toothpick from two instances taken from the same scope: a
 * MessagesCacheKeyValueProvider and the current Environment.
 */
package com.selvevik.data.db.environment.di;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class MessagesCacheProvider__Factory implements Factory<MessagesCacheProvider> {
  @Override
  public MessagesCacheProvider createInstance(Scope scope) {
    // The target scope is resolved once and reused for both lookups; getTargetScope returns the
    // scope it was given.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.data.db.environment.source.message.MessagesCacheKeyValueProvider param1 = targetScope.getInstance(com.selvevik.data.db.environment.source.message.MessagesCacheKeyValueProvider.class);
    com.selvevik.domain.environment.entity.Environment param2 = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    // Argument order follows the constructor: the key-value provider first, then the environment;
    // both must be bound or creation fails.
    return new MessagesCacheProvider(param1, param2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every annotation check returns false, so no singleton, scope or releasable marking applies to
   * the cache provider.
   */
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
