/*
 * Wires a ChatsPickerImpl for Toothpick from nineteen dependencies resolved in the requesting
 * scope and passed to the constructor in the order fetched. They span environment database DAOs,
 * one DAO from the app database, several state and DTO caches, user and message pickers, the
 * ChatLoader, call status, network state, feature flags, the active environment data source and
 * the message encryptor. No other class built by these factories takes as many collaborators.
 */
package com.selvevik.data.chats;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ChatsPickerImpl__Factory implements Factory<ChatsPickerImpl> {
  @Override public ChatsPickerImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.entity.Environment environment = (com.selvevik.domain.environment.entity.Environment) targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.data.db.environment.dao.ChatStateDao chatStateDao = (com.selvevik.data.db.environment.dao.ChatStateDao) targetScope.getInstance(com.selvevik.data.db.environment.dao.ChatStateDao.class);
    com.selvevik.data.db.environment.dao.GroupDao groupDao = (com.selvevik.data.db.environment.dao.GroupDao) targetScope.getInstance(com.selvevik.data.db.environment.dao.GroupDao.class);
    // TrackedChatsStateCache and TrackedChatsStateDtoCache are separate types, each resolved on
    // its own.
    com.selvevik.data.chats.TrackedChatsStateCache stateCache = (com.selvevik.data.chats.TrackedChatsStateCache) targetScope.getInstance(com.selvevik.data.chats.TrackedChatsStateCache.class);
    com.selvevik.data.chats.TrackedChatsStateDtoCache stateDtoCache = (com.selvevik.data.chats.TrackedChatsStateDtoCache) targetScope.getInstance(com.selvevik.data.chats.TrackedChatsStateDtoCache.class);
    com.selvevik.data.user.UserPicker userPicker = (com.selvevik.data.user.UserPicker) targetScope.getInstance(com.selvevik.data.user.UserPicker.class);
    com.selvevik.data.messages.MessagePicker messagePicker = (com.selvevik.data.messages.MessagePicker) targetScope.getInstance(com.selvevik.data.messages.MessagePicker.class);
    com.selvevik.data.chats.ChatLoader chatLoader = (com.selvevik.data.chats.ChatLoader) targetScope.getInstance(com.selvevik.data.chats.ChatLoader.class);
    com.selvevik.data.calls.source.CallStatusDataSource callStatusDataSource = (com.selvevik.data.calls.source.CallStatusDataSource) targetScope.getInstance(com.selvevik.data.calls.source.CallStatusDataSource.class);
    // UserStateDao comes from the app database package, unlike ChatStateDao, GroupDao, ChannelDao
    // and MessageDao, which all come from the environment package, so the picker receives DAOs
    // from both.
    com.selvevik.data.db.app.dao.UserStateDao userStateDao = (com.selvevik.data.db.app.dao.UserStateDao) targetScope.getInstance(com.selvevik.data.db.app.dao.UserStateDao.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = (com.selvevik.common.exception.ExceptionHandler) targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    com.selvevik.data.chats.GroupDtoCache groupDtoCache = (com.selvevik.data.chats.GroupDtoCache) targetScope.getInstance(com.selvevik.data.chats.GroupDtoCache.class);
    // ChannelDtoCache can be built by its factory in this package from the scope's
    // ChatsStateCacheConfig; with that factory's flags all false, Toothpick keeps no copy of what
    // it builds there.
    com.selvevik.data.chats.ChannelDtoCache channelDtoCache = (com.selvevik.data.chats.ChannelDtoCache) targetScope.getInstance(com.selvevik.data.chats.ChannelDtoCache.class);
    com.selvevik.data.db.environment.dao.ChannelDao channelDao = (com.selvevik.data.db.environment.dao.ChannelDao) targetScope.getInstance(com.selvevik.data.db.environment.dao.ChannelDao.class);
    com.selvevik.data.db.environment.dao.MessageDao messageDao = (com.selvevik.data.db.environment.dao.MessageDao) targetScope.getInstance(com.selvevik.data.db.environment.dao.MessageDao.class);
    com.selvevik.data.messages.encryption.MessageEncryptor messageEncryptor = (com.selvevik.data.messages.encryption.MessageEncryptor) targetScope.getInstance(com.selvevik.data.messages.encryption.MessageEncryptor.class);
    // NetworkStateHelper, FeatureFlagDataSource and ActiveEnvironmentDataSource are fetched after
    // all storage and cache dependencies and fill the last three constructor slots.
    com.selvevik.network.NetworkStateHelper networkStateHelper = (com.selvevik.network.NetworkStateHelper) targetScope.getInstance(com.selvevik.network.NetworkStateHelper.class);
    com.selvevik.data.feature.flag.source.FeatureFlagDataSource featureFlagDataSource = (com.selvevik.data.feature.flag.source.FeatureFlagDataSource) targetScope.getInstance(com.selvevik.data.feature.flag.source.FeatureFlagDataSource.class);
    com.selvevik.data.environment.source.ActiveEnvironmentDataSource activeEnvironmentDataSource = (com.selvevik.data.environment.source.ActiveEnvironmentDataSource) targetScope.getInstance(com.selvevik.data.environment.source.ActiveEnvironmentDataSource.class);
    // Nineteen positional arguments in fetch order; when a dependency is added, the lookup and
    // this argument list must change together so the positions stay aligned with the constructor.
    return new ChatsPickerImpl(environment, chatStateDao, groupDao, stateCache, stateDtoCache, userPicker, messagePicker, chatLoader, callStatusDataSource, userStateDao, exceptionHandler, groupDtoCache, channelDtoCache, channelDao, messageDao, messageEncryptor, networkStateHelper, featureFlagDataSource, activeEnvironmentDataSource);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * None of the flags is set, so the factory asks Toothpick for no scoping, singleton sharing or
   * release handling of the picker.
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
