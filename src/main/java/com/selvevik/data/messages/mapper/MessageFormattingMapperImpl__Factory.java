/*
 * Creates a MessageFormattingMapperImpl from a UserPicker and an ActiveEnvironmentDataSource, both
 * resolved from the scope passed to createInstance and given to the constructor in that order. No
 * annotation check returns true, so the factory holds no instance and builds a new mapper each
 * time it is asked.
 */
package com.selvevik.data.messages.mapper;

import com.selvevik.data.environment.source.ActiveEnvironmentDataSource;
import com.selvevik.data.user.UserPicker;

import toothpick.Factory;
import toothpick.Scope;

public final class MessageFormattingMapperImpl__Factory implements Factory<MessageFormattingMapperImpl> {
  public MessageFormattingMapperImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UserPicker userPicker = targetScope.getInstance(UserPicker.class);
    ActiveEnvironmentDataSource activeEnvironmentDataSource = targetScope.getInstance(ActiveEnvironmentDataSource.class);
    return new MessageFormattingMapperImpl(userPicker, activeEnvironmentDataSource);
  }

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

  /**
   * Keeps both lookups in the scope that made the request.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
