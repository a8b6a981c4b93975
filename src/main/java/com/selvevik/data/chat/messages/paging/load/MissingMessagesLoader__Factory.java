/*
 * Builds a MissingMessagesLoader for Toothpick. createInstance fetches a MessageLoader, a
 * MessageDao and a MessagesDBSource from the scope it is handed and passes them to the constructor
 * in that order.
 */
package com.selvevik.data.chat.messages.paging.load;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class MissingMessagesLoader__Factory implements Factory<MissingMessagesLoader> {
  @Override public MissingMessagesLoader createInstance(Scope scope) {
    // getTargetScope returns its argument, so all three dependencies are looked up in the scope
    // where the injection was requested.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.data.messages.MessageLoader messageLoader = (com.selvevik.data.messages.MessageLoader) targetScope.getInstance(com.selvevik.data.messages.MessageLoader.class);
    com.selvevik.data.db.environment.dao.MessageDao messageDao = (com.selvevik.data.db.environment.dao.MessageDao) targetScope.getInstance(com.selvevik.data.db.environment.dao.MessageDao.class);
    com.selvevik.data.db.environment.source.message.MessagesDBSource messagesDBSource = (com.selvevik.data.db.environment.source.message.MessagesDBSource) targetScope.getInstance(com.selvevik.data.db.environment.source.message.MessagesDBSource.class);
    // If any of the three lookups throws, this line is never reached and no loader is built.
    return new MissingMessagesLoader(messageLoader, messageDao, messagesDBSource);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags are false, so Toothpick sees no scope, singleton or releasable marking on the
   * class and the factory asks it to keep none of the loaders it builds.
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
