/*
 * Creates a TrackedChatsStateDtoCache for Toothpick with the ChatsStateCacheConfig found in the
 * requesting scope. With every annotation flag false and the caller's scope as target, any sharing
 * of the cache comes from scope bindings, not from this factory.
 */
package com.selvevik.data.chats;

import toothpick.Factory;
import toothpick.Scope;

public final class TrackedChatsStateDtoCache__Factory implements Factory<TrackedChatsStateDtoCache> {
  @Override
  public TrackedChatsStateDtoCache createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new TrackedChatsStateDtoCache(
        targetScope.getInstance(ChatsStateCacheConfig.class)
    );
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
