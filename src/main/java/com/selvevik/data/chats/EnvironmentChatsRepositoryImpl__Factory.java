/*
 * Builds an EnvironmentChatsRepositoryImpl for Toothpick by resolving each of its seventeen
 * constructor dependencies from the requesting scope and passing them in order. The dependencies
 * span the environment, chat, group, channel and public-chat storage, the group and workspace
 * APIs, message storage and encryption, secret-chat events and deletion, file upload and
 * message-update events. The remaining overrides report no scope, singleton or releasable
 * annotation, so nothing in this factory asks Toothpick to keep or reuse the instance.
 */
package com.selvevik.data.chats;

import com.selvevik.data.chats.source.ChatRemovedDataSource;
import com.selvevik.data.chats.source.SecretChatEventSource;
import com.selvevik.data.db.environment.dao.ChannelDao;
import com.selvevik.data.db.environment.dao.ChatStateDao;
import com.selvevik.data.db.environment.dao.GroupDao;
import com.selvevik.data.db.environment.dao.PublicChatDao;
import com.selvevik.data.db.environment.source.chatstate.ChatStateDBSource;
import com.selvevik.data.db.environment.source.message.MessagesDBSource;
import com.selvevik.data.files.FileUploader;
import com.selvevik.data.messages.encryption.MessageEncryptor;
import com.selvevik.data.messages.source.MessageUpdatedEventsDataSource;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.network.api.apis.GroupSpaceControllerApi;
import com.selvevik.network.api.apis.WorkspaceSpaceControllerApi;

import toothpick.Factory;
import toothpick.Scope;

public final class EnvironmentChatsRepositoryImpl__Factory implements Factory<EnvironmentChatsRepositoryImpl> {
  @Override
  public EnvironmentChatsRepositoryImpl createInstance(Scope scope) {
    // Resolution uses the scope returned by getTargetScope, which is the caller's own, so each key
    // is looked up there and then in its parent scopes.
    Scope targetScope = getTargetScope(scope);
    // Arguments are passed by position, so this list must follow the constructor's parameter
    // order; adding, removing or reordering a constructor parameter needs the same change here.
    return new EnvironmentChatsRepositoryImpl(
        targetScope.getInstance(Environment.class),
        targetScope.getInstance(ChatStateDao.class),
        targetScope.getInstance(GroupSpaceControllerApi.class),
        targetScope.getInstance(WorkspaceSpaceControllerApi.class),
        targetScope.getInstance(GroupDao.class),
        targetScope.getInstance(ChannelDao.class),
        targetScope.getInstance(PublicChatDao.class),
        targetScope.getInstance(ChatLoader.class),
        targetScope.getInstance(ChatsPicker.class),
        targetScope.getInstance(MessagesDBSource.class),
        targetScope.getInstance(MessageEncryptor.class),
        targetScope.getInstance(SecretChatEventSource.class),
        targetScope.getInstance(SecretChatDeleter.class),
        targetScope.getInstance(ChatStateDBSource.class),
        targetScope.getInstance(ChatRemovedDataSource.class),
        targetScope.getInstance(FileUploader.class),
        targetScope.getInstance(MessageUpdatedEventsDataSource.class)
    );
  }

  /**
   * Returning the given scope unchanged means the instance is built where it was requested rather
   * than in an annotated ancestor scope.
   */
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
