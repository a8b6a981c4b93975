/*
 * Creates a ChatsStateTracker for Toothpick from the ChatsPicker bound in the requesting scope.
 * All annotation flags return false, so the tracker is neither scoped nor a singleton.
 */
package com.selvevik.data.chats.tracker;

import com.selvevik.data.chats.ChatsPicker;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatsStateTracker__Factory implements Factory<ChatsStateTracker> {

  public ChatsStateTracker createInstance(final Scope scope) {
    final Scope targetScope = getTargetScope(scope);
    // The tracker receives whichever implementation the scope chain binds to ChatsPicker.
    return new ChatsStateTracker(
          (ChatsPicker) targetScope.getInstance(ChatsPicker.class)
        );
  }

  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
