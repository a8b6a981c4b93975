/*
 * Creates a SecretChatKeysRequestsProcessor for Toothpick from five collaborators in the
 * requesting scope: the message encryptor, an exception handler and three DAOs covering unread
 * weights, chat state and incoming key requests. No annotation flag is set, so instances are
 * unscoped.
 */
package com.soltetix.data.sse.processing;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.db.environment.dao.ChatStateDao;
import com.selvevik.data.db.environment.dao.IncomingKeysRequestDao;
import com.selvevik.data.db.environment.dao.MessageWeightInUnreadDao;
import com.selvevik.data.messages.encryption.MessageEncryptor;

import toothpick.Factory;
import toothpick.Scope;

public final class SecretChatKeysRequestsProcessor__Factory implements Factory<SecretChatKeysRequestsProcessor> {
  public SecretChatKeysRequestsProcessor createInstance(Scope scope) {
    // Argument order mirrors the constructor; the three DAOs have distinct types, so a swapped
    // lookup would fail to compile rather than pass the wrong DAO.
    Scope targetScope = getTargetScope(scope);
    return
      new SecretChatKeysRequestsProcessor(
        (MessageEncryptor)
          targetScope.getInstance(MessageEncryptor.class),
        (ExceptionHandler)
          targetScope.getInstance(ExceptionHandler.class),
        (MessageWeightInUnreadDao)
          targetScope.getInstance(MessageWeightInUnreadDao.class),
        (ChatStateDao)
          targetScope.getInstance(ChatStateDao.class),
        (IncomingKeysRequestDao)
          targetScope.getInstance(IncomingKeysRequestDao.class)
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
