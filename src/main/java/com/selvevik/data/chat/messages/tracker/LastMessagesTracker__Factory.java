/*
 * Builds a LastMessagesTracker for Toothpick from the Environment, a LastMessagesStateCache, a
 * ChatsPicker, a MessagePicker and a MessagesDBSource, all taken from the requesting scope in the
 * listed order and passed on in that order.
 */
package com.selvevik.data.chat.messages.tracker;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class LastMessagesTracker__Factory implements Factory<LastMessagesTracker> {
  @Override public LastMessagesTracker createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.entity.Environment provideEnvironment = (com.selvevik.domain.environment.entity.Environment) targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    // The LastMessagesStateCache factory in this package sets no singleton flag, so whether
    // several trackers share one cache rests on how the scope binds LastMessagesStateCache.
    com.selvevik.data.chat.messages.source.LastMessagesStateCache lastMessagesCache = (com.selvevik.data.chat.messages.source.LastMessagesStateCache) targetScope.getInstance(com.selvevik.data.chat.messages.source.LastMessagesStateCache.class);
    com.selvevik.data.chats.ChatsPicker chatsPicker = (com.selvevik.data.chats.ChatsPicker) targetScope.getInstance(com.selvevik.data.chats.ChatsPicker.class);
    com.selvevik.data.messages.MessagePicker messagePicker = (com.selvevik.data.messages.MessagePicker) targetScope.getInstance(com.selvevik.data.messages.MessagePicker.class);
    com.selvevik.data.db.environment.source.message.MessagesDBSource messagesDBSource = (com.selvevik.data.db.environment.source.message.MessagesDBSource) targetScope.getInstance(com.selvevik.data.db.environment.source.message.MessagesDBSource.class);
    // Construction happens only after all five lookups succeed; a failure in any of them leaves no
    // tracker.
    return new LastMessagesTracker(provideEnvironment, lastMessagesCache, chatsPicker, messagePicker, messagesDBSource);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Flags all false: Toothpick gets no scope, singleton or releasable hint for this class.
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
