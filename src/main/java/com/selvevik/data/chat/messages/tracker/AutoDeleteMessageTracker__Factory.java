/*
 * Assembles an AutoDeleteMessageTracker for Toothpick from five collaborators resolved in the
 * requesting scope: the Environment, a SyncedTimeProvider, a MessagesDBSource, a
 * MessageUpdatedEventsDataSource and an UnreadMessagesManager. The objects are fetched one after
 * another and handed to the constructor in that same order.
 */
package com.selvevik.data.chat.messages.tracker;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class AutoDeleteMessageTracker__Factory implements Factory<AutoDeleteMessageTracker> {
  @Override public AutoDeleteMessageTracker createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The local names are only labels; the class passed to getInstance alone decides what
    // Toothpick returns.
    com.selvevik.domain.environment.entity.Environment provideEnvironment = (com.selvevik.domain.environment.entity.Environment) targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.common.SyncedTimeProvider timeProvideService = (com.selvevik.common.SyncedTimeProvider) targetScope.getInstance(com.selvevik.common.SyncedTimeProvider.class);
    com.selvevik.data.db.environment.source.message.MessagesDBSource messagesDBSource = (com.selvevik.data.db.environment.source.message.MessagesDBSource) targetScope.getInstance(com.selvevik.data.db.environment.source.message.MessagesDBSource.class);
    com.selvevik.data.messages.source.MessageUpdatedEventsDataSource messageUpdatedEventsDataSource = (com.selvevik.data.messages.source.MessageUpdatedEventsDataSource) targetScope.getInstance(com.selvevik.data.messages.source.MessageUpdatedEventsDataSource.class);
    // Lookups run in sequence, so if this last one fails, the objects fetched above are dropped
    // and no tracker is created.
    com.selvevik.data.chat.unread.messages.manager.UnreadMessagesManager unreadMessagesManager = (com.selvevik.data.chat.unread.messages.manager.UnreadMessagesManager) targetScope.getInstance(com.selvevik.data.chat.unread.messages.manager.UnreadMessagesManager.class);
    return new AutoDeleteMessageTracker(provideEnvironment, timeProvideService, messagesDBSource, messageUpdatedEventsDataSource, unreadMessagesManager);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag is false: the class is unscoped for Toothpick, and the factory requests neither a
   * singleton nor a releasable instance.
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
