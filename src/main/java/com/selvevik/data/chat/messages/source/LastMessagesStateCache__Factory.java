/*
 * Supplies Toothpick with a LastMessagesStateCache built around the ChatsStateCacheConfig found in
 * the requesting scope.
 */
package com.selvevik.data.chat.messages.source;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class LastMessagesStateCache__Factory implements Factory<LastMessagesStateCache> {
  @Override public LastMessagesStateCache createInstance(Scope scope) {
    // The target scope is the one passed in, so the config comes from the scope the cache is being
    // injected into, and whichever binding that scope holds for ChatsStateCacheConfig decides how
    // the cache is set up.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.data.chats.ChatsStateCacheConfig chatsStateCacheConfig = (com.selvevik.data.chats.ChatsStateCacheConfig) targetScope.getInstance(com.selvevik.data.chats.ChatsStateCacheConfig.class);
    return new LastMessagesStateCache(chatsStateCacheConfig);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * No flag is set, so Toothpick is given no scope, singleton or releasable hint for this cache.
   */
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
