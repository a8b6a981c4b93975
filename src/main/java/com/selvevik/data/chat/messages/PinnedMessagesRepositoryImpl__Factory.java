/*
 * Builds PinnedMessagesRepositoryImpl for Toothpick by fetching nine dependencies from the scope
 * it is given, then calling the constructor with them in the order fetched. The has* queries all
 * return false, marking the class as unscoped and not a singleton.
 */
package com.selvevik.data.chat.messages;

import toothpick.Factory;
import toothpick.Scope;

public final class PinnedMessagesRepositoryImpl__Factory implements Factory<PinnedMessagesRepositoryImpl> {
  @Override
  public PinnedMessagesRepositoryImpl createInstance(Scope scope) {
    // Lookups go to the passed-in scope unchanged, so the repository is built from that scope's
    // bindings and those of its parents.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.data.messages.MessagePicker param1 = targetScope.getInstance(com.selvevik.data.messages.MessagePicker.class);
    com.selvevik.data.chats.ChatsPicker param2 = targetScope.getInstance(com.selvevik.data.chats.ChatsPicker.class);
    com.selvevik.data.db.environment.dao.MessageDao param3 = targetScope.getInstance(com.selvevik.data.db.environment.dao.MessageDao.class);
    com.selvevik.network.api.apis.MessageSpaceControllerApi param4 = targetScope.getInstance(com.selvevik.network.api.apis.MessageSpaceControllerApi.class);
    com.selvevik.data.db.environment.dao.PinMessageDao param5 = targetScope.getInstance(com.selvevik.data.db.environment.dao.PinMessageDao.class);
    com.selvevik.data.messages.MessageLoader param6 = targetScope.getInstance(com.selvevik.data.messages.MessageLoader.class);
    com.selvevik.data.db.environment.dao.ChatStateDao param7 = targetScope.getInstance(com.selvevik.data.db.environment.dao.ChatStateDao.class);
    // This factory asks for EnvironmentDB itself, whereas the chat-messages and forward-messages
    // factories request EnvironmentDBProvider. It still also takes DAOs and MessagesDBSource.
    com.selvevik.data.db.environment.EnvironmentDB param8 = targetScope.getInstance(com.selvevik.data.db.environment.EnvironmentDB.class);
    com.selvevik.data.db.environment.source.message.MessagesDBSource param9 = targetScope.getInstance(com.selvevik.data.db.environment.source.message.MessagesDBSource.class);
    // Argument order mirrors the constructor. The nine types all differ, so a swapped pair fails
    // to compile instead of passing the wrong object.
    return new PinnedMessagesRepositoryImpl(param1, param2, param3, param4, param5, param6, param7, param8, param9);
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
