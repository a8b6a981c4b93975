/*
 * Supplies Toothpick with a ChatIntroDataSourceProvider built on the Android Context bound in the
 * requesting scope.
 */
package com.selvevik.data.chats;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ChatIntroDataSourceProvider__Factory implements Factory<ChatIntroDataSourceProvider> {
  @Override public ChatIntroDataSourceProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Context is resolved by its class alone, so the provider receives whatever Context instance
    // the scope binds for that type.
    android.content.Context context = (android.content.Context) targetScope.getInstance(android.content.Context.class);
    return new ChatIntroDataSourceProvider(context);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Flags all false: no scope, singleton or releasable marking for Toothpick.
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
