/*
 * Creates a DraftUpdatesTracker for Toothpick. Its ten dependencies are looked up in the
 * requesting scope: the Environment, the draft update source, chat state storage through both a
 * DAO and a DB source, the message space API, a tracked chat state cache, a message encryptor, a
 * JSON parser, an exception handler and a message update events source. getTargetScope returns the
 * scope unchanged. All flags return false, so the tracker is neither scoped nor a singleton.
 */
package com.selvevik.data.chats.tracker;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.chats.TrackedChatsStateDtoCache;
import com.selvevik.data.chats.source.DraftUpdatesSource;
import com.selvevik.data.db.environment.dao.ChatStateDao;
import com.selvevik.data.db.environment.source.chatstate.ChatStateDBSource;
import com.selvevik.data.messages.encryption.MessageEncryptor;
import com.selvevik.data.messages.source.MessageUpdatedEventsDataSource;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.network.api.apis.MessageSpaceControllerApi;
import com.selvevik.network.utils.JsonModelParser;

import toothpick.Factory;
import toothpick.Scope;

public final class DraftUpdatesTracker__Factory implements Factory<DraftUpdatesTracker> {

  public DraftUpdatesTracker createInstance(final Scope scope) {
    final Scope targetScope = getTargetScope(scope);
    // Each lookup is cast and passed by position, so this list must keep the constructor's
    // parameter order. Two of the types appear together, ChatStateDao and ChatStateDBSource.
    // Swapping two arguments of different types would fail the cast at compile time. Because every
    // argument comes from one scope, all the environment-bound types must be bound in that scope
    // or one of its parents.
    return new DraftUpdatesTracker(
          (Environment) targetScope.getInstance(Environment.class),
          (DraftUpdatesSource) targetScope.getInstance(DraftUpdatesSource.class),
          (ChatStateDao) targetScope.getInstance(ChatStateDao.class),
          (MessageSpaceControllerApi) targetScope.getInstance(MessageSpaceControllerApi.class),
          (TrackedChatsStateDtoCache) targetScope.getInstance(TrackedChatsStateDtoCache.class),
          (MessageEncryptor) targetScope.getInstance(MessageEncryptor.class),
          (JsonModelParser) targetScope.getInstance(JsonModelParser.class),
          (ExceptionHandler) targetScope.getInstance(ExceptionHandler.class),
          (ChatStateDBSource) targetScope.getInstance(ChatStateDBSource.class),
          (MessageUpdatedEventsDataSource) targetScope.getInstance(MessageUpdatedEventsDataSource.class)
        );
  }

  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
