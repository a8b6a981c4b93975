/*
 * Produces MessagesDeletedPushHandler instances for Toothpick. It fetches a
 * PushMessagesEventSource from the requesting scope and passes it as the only constructor
 * argument. Since every annotation flag is false, nothing here causes Toothpick to reuse a handler
 * between requests.
 */
package com.selvevik.featureNotificationMessage;

import com.selvevik.featureNotificationMessage.data.PushMessagesEventSource;

import toothpick.Factory;
import toothpick.Scope;

public final class MessagesDeletedPushHandler__Factory implements Factory<MessagesDeletedPushHandler> {
  @Override
  public MessagesDeletedPushHandler createInstance(Scope scope) {
    Scope toothpick_scope = getTargetScope(scope);
    // The lookup uses the interface type, so the event source actually injected is whatever that
    // scope binds it to.
    PushMessagesEventSource pushMessagesEventSource = toothpick_scope.getInstance(PushMessagesEventSource.class);
    return new MessagesDeletedPushHandler(pushMessagesEventSource);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
