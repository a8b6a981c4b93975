/*
 * Builds a CanSendMessageUseCase for Toothpick from two dependencies looked up in the scope it is
 * asked from. Every annotation flag below is false, so the class carries no scope, singleton or
 * releasable annotation, and Toothpick builds a new object on each request it routes here.
 */
package com.selvevik.domain.chat.messages.usecase.rules;

import toothpick.Factory;
import toothpick.Scope;

public final class CanSendMessageUseCase__Factory implements Factory<com.selvevik.domain.chat.messages.usecase.rules.CanSendMessageUseCase> {
  @Override
  public com.selvevik.domain.chat.messages.usecase.rules.CanSendMessageUseCase createInstance(
      Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both lookups go through targetScope, which here is the caller's own scope, and their results
    // are passed to the constructor in this order.
    com.selvevik.domain.chat.state.usecase.GetChatUseCase getChatUseCase = targetScope.getInstance(com.selvevik.domain.chat.state.usecase.GetChatUseCase.class);
    com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase getMyChannelRoleUseCase = targetScope.getInstance(com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase.class);
    return new com.selvevik.domain.chat.messages.usecase.rules.CanSendMessageUseCase(getChatUseCase, getMyChannelRoleUseCase);
  }

  /**
   * Returning the given scope unchanged keeps the object in whatever scope requested it.
   */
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
