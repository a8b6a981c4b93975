/*
 * Produces ForwardMessagesRepositoryImpl for Toothpick by fetching nine dependencies from the
 * requesting scope and passing them to the constructor in order. They include the message-space
 * API, a message encryptor, a JSON model parser and an attachments builder. All five annotation
 * queries answer false, so the class is handled as unscoped and non-singleton.
 */
package com.selvevik.data.chat.messages;

import toothpick.Factory;
import toothpick.Scope;

public final class ForwardMessagesRepositoryImpl__Factory implements Factory<ForwardMessagesRepositoryImpl> {
  @Override
  public ForwardMessagesRepositoryImpl createInstance(Scope scope) {
    // Because getTargetScope returns its argument, the instance is wired from whichever scope asks
    // for it, resolving through that scope's parents as Toothpick does.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.entity.Environment param1 = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.data.chats.ChatsPicker param2 = targetScope.getInstance(com.selvevik.data.chats.ChatsPicker.class);
    com.selvevik.network.api.apis.MessageSpaceControllerApi param3 = targetScope.getInstance(com.selvevik.network.api.apis.MessageSpaceControllerApi.class);
    com.selvevik.data.db.environment.EnvironmentDBProvider param4 = targetScope.getInstance(com.selvevik.data.db.environment.EnvironmentDBProvider.class);
    com.selvevik.data.db.environment.dao.ChatStateDao param5 = targetScope.getInstance(com.selvevik.data.db.environment.dao.ChatStateDao.class);
    com.selvevik.data.messages.encryption.MessageEncryptor param6 = targetScope.getInstance(com.selvevik.data.messages.encryption.MessageEncryptor.class);
    com.selvevik.network.utils.JsonModelParser param7 = targetScope.getInstance(com.selvevik.network.utils.JsonModelParser.class);
    com.selvevik.data.db.environment.source.message.MessagesDBSource param8 = targetScope.getInstance(com.selvevik.data.db.environment.source.message.MessagesDBSource.class);
    com.selvevik.data.messages.sending.ApiAttachmentsBuilder param9 = targetScope.getInstance(com.selvevik.data.messages.sending.ApiAttachmentsBuilder.class);
    // Every lookup has already succeeded by this point, and the constructor receives the values in
    // the exact order they were fetched.
    return new ForwardMessagesRepositoryImpl(param1, param2, param3, param4, param5, param6, param7, param8, param9);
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
