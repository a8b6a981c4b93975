/*
 * Builds ChannelMembersRepositoryImpl for the Toothpick dependency-injection library.
 * createInstance resolves nine collaborators from the scope that getTargetScope returns, then
 * passes them to the constructor in that order. The flag methods all return false, so Toothpick
 * finds no scope, singleton or releasable marking on the class.
 */
package com.selvevik.data.channel.members;

import toothpick.Factory;
import toothpick.Scope;

public final class ChannelMembersRepositoryImpl__Factory implements Factory<ChannelMembersRepositoryImpl> {
  @Override
  public ChannelMembersRepositoryImpl createInstance(Scope scope) {
    // getTargetScope hands back the scope it was given, so every dependency below is looked up in
    // the caller's scope, which in Toothpick also falls back to its parent scopes.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.entity.Environment param1 = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.data.chats.TrackedChatsStateDtoCache param2 = targetScope.getInstance(com.selvevik.data.chats.TrackedChatsStateDtoCache.class);
    com.selvevik.data.db.environment.dao.ChatStateDao param3 = targetScope.getInstance(com.selvevik.data.db.environment.dao.ChatStateDao.class);
    com.selvevik.network.api.apis.GroupSpaceControllerApi param4 = targetScope.getInstance(com.selvevik.network.api.apis.GroupSpaceControllerApi.class);
    com.selvevik.data.user.UserPicker param5 = targetScope.getInstance(com.selvevik.data.user.UserPicker.class);
    com.selvevik.data.db.environment.dao.ChannelDao param6 = targetScope.getInstance(com.selvevik.data.db.environment.dao.ChannelDao.class);
    com.selvevik.data.link.LinkGenerator param7 = targetScope.getInstance(com.selvevik.data.link.LinkGenerator.class);
    com.selvevik.data.chats.ChatsPicker param8 = targetScope.getInstance(com.selvevik.data.chats.ChatsPicker.class);
    com.selvevik.common.exception.ExceptionHandler param9 = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    // Argument order must match the constructor's parameter order. Each param is typed, so a
    // reorder that swaps two of these distinct types fails to compile.
    return new ChannelMembersRepositoryImpl(param1, param2, param3, param4, param5, param6, param7, param8, param9);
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
  public boolean hasScopeAnnotation() {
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
}
