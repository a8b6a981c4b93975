/*
 * Builds a MessageLoader for Toothpick by resolving four collaborators from the requesting scope
 * and passing them to the constructor in a fixed order. These are a messages saver, the
 * message-space network API, the chat-state DAO and the database message source. No flag is set,
 * so every request yields a new loader.
 */
package com.selvevik.data.messages;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class MessageLoader__Factory implements Factory<com.selvevik.data.messages.MessageLoader> {
  @Override
  public com.selvevik.data.messages.MessageLoader createInstance(Scope scope) {
    // Lookups run in the order written; if a later one throws, the objects resolved earlier are
    // simply dropped and no loader is built.
    Scope targetScope = getTargetScope(scope);
    // The MessagesSaver type is looked up, not a concrete class, so the implementation the loader
    // receives is whatever the scope binds for it.
    com.selvevik.data.messages.MessagesSaver messagesSaver = targetScope.getInstance(com.selvevik.data.messages.MessagesSaver.class);
    com.selvevik.network.api.apis.MessageSpaceControllerApi messageSpaceControllerApi = targetScope.getInstance(com.selvevik.network.api.apis.MessageSpaceControllerApi.class);
    com.selvevik.data.db.environment.dao.ChatStateDao chatStateDao = targetScope.getInstance(com.selvevik.data.db.environment.dao.ChatStateDao.class);
    com.selvevik.data.db.environment.source.message.MessagesDBSource messagesDBSource = targetScope.getInstance(com.selvevik.data.db.environment.source.message.MessagesDBSource.class);
    return new com.selvevik.data.messages.MessageLoader(messagesSaver, messageSpaceControllerApi, chatStateDao, messagesDBSource);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
  }
}
