/*
 * Creates ChatClearNotificationTracker objects for Toothpick from two scope lookups, a
 * ChatRemovedDataSource and a RemoveNotificationsUseCase, passed to the constructor in the order
 * it declares them. Because getTargetScope returns its argument unchanged, both lookups run
 * against whichever scope asked for the tracker.
 */
package com.selvevik.featureNotificationMessage;

import com.selvevik.data.chats.source.ChatRemovedDataSource;
import com.selvevik.featureNotificationMessage.domain.RemoveNotificationsUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatClearNotificationTracker__Factory implements Factory<ChatClearNotificationTracker> {
  @Override
  public ChatClearNotificationTracker createInstance(Scope scope) {
    Scope toothpick_scope = getTargetScope(scope);
    ChatRemovedDataSource chatRemovedDataSource = toothpick_scope.getInstance(ChatRemovedDataSource.class);
    RemoveNotificationsUseCase removeNotificationsUseCase = toothpick_scope.getInstance(RemoveNotificationsUseCase.class);
    return new ChatClearNotificationTracker(chatRemovedDataSource, removeNotificationsUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With this false, Toothpick does not keep the built tracker, so each request that reaches this
   * factory gets a fresh instance.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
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
}
