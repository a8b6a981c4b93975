/*
 * Creates a CanTrackChatMessagesUseCase with its no-argument constructor. It needs nothing from
 * the scope, and all flags are false, so no instance is cached.
 */
package com.selvevik.domain.chat.messages.usecase.rules;

import toothpick.Factory;
import toothpick.Scope;

public final class CanTrackChatMessagesUseCase__Factory implements Factory<com.selvevik.domain.chat.messages.usecase.rules.CanTrackChatMessagesUseCase> {
  @Override
  public com.selvevik.domain.chat.messages.usecase.rules.CanTrackChatMessagesUseCase createInstance(
      Scope scope) {
    // The scope argument is ignored here because there is nothing to resolve, so createInstance
    // never consults getTargetScope.
    return new com.selvevik.domain.chat.messages.usecase.rules.CanTrackChatMessagesUseCase();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
