/*
 * Supplies MessageEventsProcessor instances to Toothpick by looking up ten collaborators in the
 * requesting scope and calling the constructor with them in parameter order. These are savers and
 * updaters for messages, an unread-messages manager, chat-state and message data sources, an
 * encryptor, a DraftConverter from the mapper subpackage and the environment. All flag methods
 * return false, so the processor is created unscoped in the scope passed in.
 */
package com.soltetix.data.sse.processing;

import com.soltetix.data.sse.processing.mapper.DraftConverter;
import com.selvevik.data.chat.unread.messages.manager.UnreadMessagesManager;
import com.selvevik.data.db.environment.dao.ChatStateDao;
import com.selvevik.data.db.environment.source.chatstate.ChatStateDBSource;
import com.selvevik.data.db.environment.source.message.MessagesDBSource;
import com.selvevik.data.messages.MessagesSaver;
import com.selvevik.data.messages.MessagesUpdater;
import com.selvevik.data.messages.encryption.MessageEncryptor;
import com.selvevik.data.messages.source.MessageUpdatedEventsDataSource;
import com.selvevik.domain.environment.entity.Environment;

import toothpick.Factory;
import toothpick.Scope;

public final class MessageEventsProcessor__Factory implements Factory<MessageEventsProcessor> {
  public MessageEventsProcessor createInstance(Scope scope) {
    // Every getInstance call below resolves against this one scope, so the ChatStateDao and
    // ChatStateDBSource passed here are whatever that scope binds, the same bindings other
    // processors built from it receive.
    Scope targetScope = getTargetScope(scope);
    return
      new MessageEventsProcessor(
        (Environment)
          targetScope.getInstance(Environment.class),
        (MessagesSaver)
          targetScope.getInstance(MessagesSaver.class),
        (MessagesUpdater)
          targetScope.getInstance(MessagesUpdater.class),
        (UnreadMessagesManager)
          targetScope.getInstance(UnreadMessagesManager.class),
        (ChatStateDao)
          targetScope.getInstance(ChatStateDao.class),
        (MessageEncryptor)
          targetScope.getInstance(MessageEncryptor.class),
        (DraftConverter)
          targetScope.getInstance(DraftConverter.class),
        (ChatStateDBSource)
          targetScope.getInstance(ChatStateDBSource.class),
        (MessageUpdatedEventsDataSource)
          targetScope.getInstance(MessageUpdatedEventsDataSource.class),
        (MessagesDBSource)
          targetScope.getInstance(MessagesDBSource.class)
    );
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With false here and no scope annotation, the container builds a new MessageEventsProcessor per
   * request rather than caching one, unless the scope itself binds a single instance.
   */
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
