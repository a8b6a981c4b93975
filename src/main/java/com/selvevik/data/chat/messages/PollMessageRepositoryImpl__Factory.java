/*
 * Creates PollMessageRepositoryImpl for Toothpick from five dependencies resolved in the given
 * scope: the environment, a poll DAO, the messages DB source, a message-updated events source and
 * the poll-space API client. Every flag method returns false, so no scope or singleton marking is
 * reported.
 */
package com.selvevik.data.chat.messages;

import toothpick.Factory;
import toothpick.Scope;

public final class PollMessageRepositoryImpl__Factory implements Factory<PollMessageRepositoryImpl> {
  @Override
  public PollMessageRepositoryImpl createInstance(Scope scope) {
    // The returned scope is the input one, so each of the five getInstance calls below resolves
    // through the caller's scope chain. An absent binding fails the whole creation at that call.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.entity.Environment param1 = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.data.db.environment.dao.attachments.PollDao param2 = targetScope.getInstance(com.selvevik.data.db.environment.dao.attachments.PollDao.class);
    com.selvevik.data.db.environment.source.message.MessagesDBSource param3 = targetScope.getInstance(com.selvevik.data.db.environment.source.message.MessagesDBSource.class);
    com.selvevik.data.messages.source.MessageUpdatedEventsDataSource param4 = targetScope.getInstance(com.selvevik.data.messages.source.MessageUpdatedEventsDataSource.class);
    com.selvevik.network.api.apis.PollSpaceControllerApi param5 = targetScope.getInstance(com.selvevik.network.api.apis.PollSpaceControllerApi.class);
    return new PollMessageRepositoryImpl(param1, param2, param3, param4, param5);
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
