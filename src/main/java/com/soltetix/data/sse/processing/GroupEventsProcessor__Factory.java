/*
 * Creates a GroupEventsProcessor for Toothpick by resolving twelve collaborators from the
 * requesting scope and passing them positionally to its constructor. They are DAOs, data sources,
 * encryption, deletion and history-cleaning helpers, plus two sibling processors from this
 * package. Every lookup goes through one target scope, which is simply the caller's scope, so all
 * of them see the same bindings. The flag methods all return false, so the processor is treated as
 * unscoped and not releasable.
 */
package com.soltetix.data.sse.processing;

import com.selvevik.data.chats.SecretChatDeleter;
import com.selvevik.data.chats.source.ChatRemovedDataSource;
import com.selvevik.data.clear.chat.history.ChatHistoryCleaner;
import com.selvevik.data.db.environment.dao.ChannelDao;
import com.selvevik.data.db.environment.dao.ChatStateDao;
import com.selvevik.data.db.environment.dao.GroupDao;
import com.selvevik.data.db.environment.source.chatstate.ChatStateDBSource;
import com.selvevik.data.environment.unread.messages.UnreadMessagesInWorkspacesDataSource;
import com.selvevik.data.messages.encryption.MessageEncryptor;
import com.selvevik.domain.environment.entity.Environment;

import toothpick.Factory;
import toothpick.Scope;

public final class GroupEventsProcessor__Factory implements Factory<GroupEventsProcessor> {
  public GroupEventsProcessor createInstance(Scope scope) {
    // getTargetScope hands back its argument, so targetScope is the caller's scope; lookups would
    // move elsewhere only if that method changed.
    Scope targetScope = getTargetScope(scope);
    // PinnedMessagesEventsProcessor and ChatStateEventsProcessor are themselves obtained from the
    // scope, so building this processor first builds them, or reuses instances the scope binds,
    // before the constructor runs.
    return
      new GroupEventsProcessor(
        (GroupDao)
          targetScope.getInstance(GroupDao.class),
        (ChatStateDao)
          targetScope.getInstance(ChatStateDao.class),
        (PinnedMessagesEventsProcessor)
          targetScope.getInstance(PinnedMessagesEventsProcessor.class),
        (ChatHistoryCleaner)
          targetScope.getInstance(ChatHistoryCleaner.class),
        (ChatStateEventsProcessor)
          targetScope.getInstance(ChatStateEventsProcessor.class),
        (Environment)
          targetScope.getInstance(Environment.class),
        (ChannelDao)
          targetScope.getInstance(ChannelDao.class),
        (MessageEncryptor)
          targetScope.getInstance(MessageEncryptor.class),
        (SecretChatDeleter)
          targetScope.getInstance(SecretChatDeleter.class),
        (ChatStateDBSource)
          targetScope.getInstance(ChatStateDBSource.class),
        (ChatRemovedDataSource)
          targetScope.getInstance(ChatRemovedDataSource.class),
        (UnreadMessagesInWorkspacesDataSource)
          targetScope.getInstance(UnreadMessagesInWorkspacesDataSource.class)
    );
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * False means the container does not keep the result as a singleton; unless the scope binds
   * GroupEventsProcessor another way, each injection point gets its own instance, and with it its
   * own sibling processors.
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
