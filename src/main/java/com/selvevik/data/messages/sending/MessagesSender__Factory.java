package com.selvevik.data.messages.sending;

import toothpick.Factory;
import toothpick.Scope;

public final class MessagesSender__Factory implements Factory<com.selvevik.data.messages.sending.MessagesSender> {
  @Override
  public com.selvevik.data.messages.sending.MessagesSender createInstance(Scope scope) {
    // Since the target scope is the scope passed in, the sender's dependencies come from whichever
    // scope requested it.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.network.api.apis.MessageSpaceControllerApi messageSpaceControllerApi = targetScope.getInstance(com.selvevik.network.api.apis.MessageSpaceControllerApi.class);
    com.selvevik.network.api.apis.PollSpaceControllerApi pollSpaceControllerApi = targetScope.getInstance(com.selvevik.network.api.apis.PollSpaceControllerApi.class);
    com.selvevik.data.db.environment.dao.attachments.MessageContactDao messageContactDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.attachments.MessageContactDao.class);
    com.selvevik.data.db.environment.dao.attachments.PollDao pollDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.attachments.PollDao.class);
    com.selvevik.data.db.app.source.user.UserDBSource userDBSource = targetScope.getInstance(com.selvevik.data.db.app.source.user.UserDBSource.class);
    // Requested by its interface type, so the scope must bind ApiAttachmentsBuilder to an
    // implementation such as ApiAttachmentsBuilderImpl, or this lookup fails.
    com.selvevik.data.messages.sending.ApiAttachmentsBuilder apiAttachmentsBuilder = targetScope.getInstance(com.selvevik.data.messages.sending.ApiAttachmentsBuilder.class);
    com.selvevik.data.db.environment.dao.BotButtonDao botButtonDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.BotButtonDao.class);
    // Constructor arguments follow the order of the lookups above. Adding a collaborator means
    // adding both a lookup and a matching argument in the same position.
    com.selvevik.data.messages.sending.MessagesSender messagesSender = new com.selvevik.data.messages.sending.MessagesSender(environment, messageSpaceControllerApi, pollSpaceControllerApi, messageContactDao, pollDao, userDBSource, apiAttachmentsBuilder, botButtonDao);
    return messagesSender;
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
