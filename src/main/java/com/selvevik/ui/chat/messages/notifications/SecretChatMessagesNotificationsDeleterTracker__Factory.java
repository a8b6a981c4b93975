/*
 * Builds a SecretChatMessagesNotificationsDeleterTracker for Toothpick from three dependencies
 * taken from the scope that asks for it. Those dependencies are the Environment, the secret-chat
 * deleted-events use case and the NotificationRepository, passed to the constructor in that order.
 * All the annotation flags report false and getTargetScope hands back its argument. So lookups run
 * against the caller's own scope and no instance is kept between calls.
 */
package com.selvevik.ui.chat.messages.notifications;

import com.selvevik.domain.environment.chats.usecase.GetSecretChatDeletedEventsUseCase;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.featureNotificationMessage.data.NotificationRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class SecretChatMessagesNotificationsDeleterTracker__Factory implements Factory<SecretChatMessagesNotificationsDeleterTracker> {
  @Override
  public SecretChatMessagesNotificationsDeleterTracker createInstance(Scope scope) {
    // Resolving through getTargetScope keeps the lookup scope in one place; because it returns its
    // argument, each getInstance below searches the caller's scope.
    Scope targetScope = getTargetScope(scope);
    Environment environment = targetScope.getInstance(Environment.class);
    GetSecretChatDeletedEventsUseCase getSecretChatDeletedEventsUseCase = targetScope.getInstance(GetSecretChatDeletedEventsUseCase.class);
    NotificationRepository notificationRepository = targetScope.getInstance(NotificationRepository.class);
    // The argument order must follow the constructor's parameter order.
    return new SecretChatMessagesNotificationsDeleterTracker(environment, getSecretChatDeletedEventsUseCase, notificationRepository);
  }

  /**
   * The five flags below all return false, so Toothpick treats the tracker as unscoped and does
   * not cache or release it.
   */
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
