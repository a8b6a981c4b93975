/*
 * Creates a GroupDtoCache for Toothpick from the ChatsStateCacheConfig resolved in the requesting
 * scope. No scope or singleton flag is set, so the cache is built in whichever scope asks for it.
 */
package com.selvevik.data.chats;

import toothpick.Factory;
import toothpick.Scope;

public final class GroupDtoCache__Factory implements Factory<GroupDtoCache> {
  @Override
  public GroupDtoCache createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new GroupDtoCache(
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
