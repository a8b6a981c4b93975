/*
 * Makes a ChannelDtoCache for Toothpick, configured by the ChatsStateCacheConfig resolved in the
 * requesting scope.
 */
package com.selvevik.data.chats;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ChannelDtoCache__Factory implements Factory<ChannelDtoCache> {
  @Override public ChannelDtoCache createInstance(Scope scope) {
    // ChatsStateCacheConfig is also what the LastMessagesStateCache factory asks for, so both
    // caches read whichever config the scope binds for that type.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.data.chats.ChatsStateCacheConfig chatsStateCacheConfig = (com.selvevik.data.chats.ChatsStateCacheConfig) targetScope.getInstance(com.selvevik.data.chats.ChatsStateCacheConfig.class);
    return new ChannelDtoCache(chatsStateCacheConfig);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags are false; Toothpick is told of no scope or singleton for this cache.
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
