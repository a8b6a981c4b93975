/*
 * Creates a TrackedChatsStateCache for Toothpick, passing it the ChatsStateCacheConfig resolved
 * from the requesting scope. This factory declares no scope or singleton annotation, so whether
 * the cache is shared depends on how it is bound rather than on this factory.
 */
package com.selvevik.data.chats;

import toothpick.Factory;
import toothpick.Scope;

public final class TrackedChatsStateCache__Factory implements Factory<TrackedChatsStateCache> {
  @Override
  public TrackedChatsStateCache createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new TrackedChatsStateCache(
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
