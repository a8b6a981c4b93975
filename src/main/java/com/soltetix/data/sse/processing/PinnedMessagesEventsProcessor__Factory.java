/*
 * Constructs a PinnedMessagesEventsProcessor for Toothpick from four scope lookups: a pin DAO, an
 * exception handler, the environment database and a chat-state DAO. The flags mark it as unscoped
 * and not releasable, so it is created in the caller's scope.
 */
package com.soltetix.data.sse.processing;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.db.environment.EnvironmentDB;
import com.selvevik.data.db.environment.dao.ChatStateDao;
import com.selvevik.data.db.environment.dao.PinMessageDao;

import toothpick.Factory;
import toothpick.Scope;

public final class PinnedMessagesEventsProcessor__Factory implements Factory<PinnedMessagesEventsProcessor> {
  public PinnedMessagesEventsProcessor createInstance(Scope scope) {
    // GroupEventsProcessor__Factory also requests this processor, so this method runs as part of
    // building that processor too.
    Scope targetScope = getTargetScope(scope);
    return
      new PinnedMessagesEventsProcessor(
        (PinMessageDao)
          targetScope.getInstance(PinMessageDao.class),
        (ExceptionHandler)
          targetScope.getInstance(ExceptionHandler.class),
        (EnvironmentDB)
          targetScope.getInstance(EnvironmentDB.class),
        (ChatStateDao)
          targetScope.getInstance(ChatStateDao.class)
    );
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
