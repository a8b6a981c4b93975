/*
 * Assembles a SecretChatDeleterImpl for Toothpick from seven dependencies resolved in the
 * requesting scope: the environment, the chat-state DAO, message storage, the group API, the
 * environment database, the message encryptor and the secret-chat event source. No scope,
 * singleton or releasable annotation is reported, so the instance is created in the scope that
 * requested it.
 */
package com.selvevik.data.chats;

import com.selvevik.data.chats.source.SecretChatEventSource;
import com.selvevik.data.db.environment.EnvironmentDB;
import com.selvevik.data.db.environment.dao.ChatStateDao;
import com.selvevik.data.db.environment.source.message.MessagesDBSource;
import com.selvevik.data.messages.encryption.MessageEncryptor;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.network.api.apis.GroupSpaceControllerApi;

import toothpick.Factory;
import toothpick.Scope;

public final class SecretChatDeleterImpl__Factory implements Factory<SecretChatDeleterImpl> {
  @Override
  public SecretChatDeleterImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments are positional and must follow the constructor's parameter order, so any change to
    // that constructor has to be mirrored in this list.
    return new SecretChatDeleterImpl(
        targetScope.getInstance(Environment.class),
        targetScope.getInstance(ChatStateDao.class),
        targetScope.getInstance(MessagesDBSource.class),
        targetScope.getInstance(GroupSpaceControllerApi.class),
        targetScope.getInstance(EnvironmentDB.class),
        targetScope.getInstance(MessageEncryptor.class),
        targetScope.getInstance(SecretChatEventSource.class)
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
