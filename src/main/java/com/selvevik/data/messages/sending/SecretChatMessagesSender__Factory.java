package com.selvevik.data.messages.sending;

import toothpick.Factory;
import toothpick.Scope;

public final class SecretChatMessagesSender__Factory implements Factory<com.selvevik.data.messages.sending.SecretChatMessagesSender> {
  @Override
  public com.selvevik.data.messages.sending.SecretChatMessagesSender createInstance(Scope scope) {
    // Lookups go to the scope passed in, unchanged.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    // The encryptor and parser are needed only by this sender, so scopes that never build it do
    // not need bindings for them.
    com.selvevik.data.messages.encryption.MessageEncryptor messageEncryptor = targetScope.getInstance(com.selvevik.data.messages.encryption.MessageEncryptor.class);
    com.selvevik.network.utils.JsonModelParser jsonModelParser = targetScope.getInstance(com.selvevik.network.utils.JsonModelParser.class);
    com.selvevik.network.api.apis.MessageSpaceControllerApi messageSpaceControllerApi = targetScope.getInstance(com.selvevik.network.api.apis.MessageSpaceControllerApi.class);
    com.selvevik.data.db.environment.dao.attachments.MessageContactDao messageContactDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.attachments.MessageContactDao.class);
    com.selvevik.data.db.app.source.user.UserDBSource userDBSource = targetScope.getInstance(com.selvevik.data.db.app.source.user.UserDBSource.class);
    // Resolved through the same interface binding as in MessagesSender, so both senders get
    // whatever implementation the scope provides.
    com.selvevik.data.messages.sending.ApiAttachmentsBuilder apiAttachmentsBuilder = targetScope.getInstance(com.selvevik.data.messages.sending.ApiAttachmentsBuilder.class);
    // The argument order must match the constructor's parameter order.
    com.selvevik.data.messages.sending.SecretChatMessagesSender secretChatMessagesSender = new com.selvevik.data.messages.sending.SecretChatMessagesSender(environment, messageEncryptor, jsonModelParser, messageSpaceControllerApi, messageContactDao, userDBSource, apiAttachmentsBuilder);
    return secretChatMessagesSender;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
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
  public Scope getTargetScope(Scope parentScope) {
    return parentScope;
  }
}
