/*
 * Creates a ChatIntroDataSource from the SharedPreferences bound in the requesting scope. All
 * annotation flags return false, so the source is neither scoped nor a singleton.
 */
package com.selvevik.data.chats.source;

import android.content.SharedPreferences;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatIntroDataSource__Factory implements Factory<ChatIntroDataSource> {

  public ChatIntroDataSource createInstance(final Scope scope) {
    final Scope targetScope = getTargetScope(scope);
    // The data source gets whichever SharedPreferences instance the scope chain binds.
    return new ChatIntroDataSource(
          (SharedPreferences) targetScope.getInstance(SharedPreferences.class)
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
