/*
 * Builds a NewMessagePushHandler for Toothpick from an Android Context and a
 * PushMessagesEventSource. Both are fetched from the requesting scope and given to the constructor
 * in that order. All annotation flags are false, so no caching or scope pinning comes from this
 * factory.
 */
package com.selvevik.featureNotificationMessage;

import android.content.Context;

import com.selvevik.featureNotificationMessage.data.PushMessagesEventSource;

import toothpick.Factory;
import toothpick.Scope;

public final class NewMessagePushHandler__Factory implements Factory<NewMessagePushHandler> {
  @Override
  public NewMessagePushHandler createInstance(Scope scope) {
    Scope toothpick_scope = getTargetScope(scope);
    // Context is looked up like any other dependency, so the scope must hold a Context binding,
    // and which Context the handler receives depends on that binding.
    Context context = toothpick_scope.getInstance(Context.class);
    PushMessagesEventSource pushMessagesEventSource = toothpick_scope.getInstance(PushMessagesEventSource.class);
    return new NewMessagePushHandler(context, pushMessagesEventSource);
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
