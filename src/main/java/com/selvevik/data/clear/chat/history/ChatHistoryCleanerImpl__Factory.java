/*
 * A Toothpick factory that builds a ChatHistoryCleanerImpl by looking up its five dependencies in
 * the scope it is given, in the constructor's parameter order. getTargetScope returns that same
 * scope, and every annotation flag is false. The instance is therefore not bound to a particular
 * scope, is not kept as a singleton and is not releasable, and each createInstance call constructs
 * a new object.
 */
package com.selvevik.data.clear.chat.history;

import com.selvevik.data.chat.unread.messages.manager.UnreadMessagesManager;
import com.selvevik.data.db.environment.EnvironmentDB;
import com.selvevik.data.db.environment.dao.ChatStateDao;
import com.selvevik.data.db.environment.dao.PinMessageDao;
import com.selvevik.network.api.apis.GroupSpaceControllerApi;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatHistoryCleanerImpl__Factory implements Factory<ChatHistoryCleanerImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public ChatHistoryCleanerImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new ChatHistoryCleanerImpl(
        targetScope.getInstance(GroupSpaceControllerApi.class),
        targetScope.getInstance(ChatStateDao.class),
        targetScope.getInstance(PinMessageDao.class),
        targetScope.getInstance(UnreadMessagesManager.class),
        targetScope.getInstance(EnvironmentDB.class)
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
