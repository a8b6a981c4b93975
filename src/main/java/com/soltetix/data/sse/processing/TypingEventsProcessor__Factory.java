/*
 * Creates a TypingEventsProcessor for Toothpick from a chat-state DAO and a ChatsPicker taken from
 * the requesting scope. With no flag set, the processor is unscoped.
 */
package com.soltetix.data.sse.processing;

import com.selvevik.data.chats.ChatsPicker;
import com.selvevik.data.db.environment.dao.ChatStateDao;

import toothpick.Factory;
import toothpick.Scope;

public final class TypingEventsProcessor__Factory implements Factory<TypingEventsProcessor> {
  public TypingEventsProcessor createInstance(Scope scope) {
    // Both lookups use the caller's scope, so the ChatStateDao here is the one that scope binds,
    // also requested by several other processor factories.
    Scope targetScope = getTargetScope(scope);
    return
      new TypingEventsProcessor(
        (ChatStateDao)
          targetScope.getInstance(ChatStateDao.class),
        (ChatsPicker)
          targetScope.getInstance(ChatsPicker.class)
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
