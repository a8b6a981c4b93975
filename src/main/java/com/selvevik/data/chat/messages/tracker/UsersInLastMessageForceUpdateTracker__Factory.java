/*
 * Creates a UsersInLastMessageForceUpdateTracker for Toothpick, wiring it to a UserPicker and a
 * ChatsPicker looked up in the requesting scope.
 */
package com.selvevik.data.chat.messages.tracker;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class UsersInLastMessageForceUpdateTracker__Factory implements Factory<UsersInLastMessageForceUpdateTracker> {
  @Override public UsersInLastMessageForceUpdateTracker createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.data.user.UserPicker userPicker = (com.selvevik.data.user.UserPicker) targetScope.getInstance(com.selvevik.data.user.UserPicker.class);
    com.selvevik.data.chats.ChatsPicker chatsPicker = (com.selvevik.data.chats.ChatsPicker) targetScope.getInstance(com.selvevik.data.chats.ChatsPicker.class);
    // The user picker goes first and the chats picker second, matching the order they were
    // fetched.
    return new UsersInLastMessageForceUpdateTracker(userPicker, chatsPicker);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With these flags false the class is unscoped for Toothpick, and the factory asks for no
   * caching of the trackers it makes.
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
