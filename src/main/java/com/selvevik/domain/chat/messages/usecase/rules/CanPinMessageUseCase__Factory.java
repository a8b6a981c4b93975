/*
 * Creates CanPinMessageUseCase for Toothpick from the chat state use case and the current user's
 * channel role use case, both taken from the requesting scope. Resolution happens in constructor
 * order, and with all annotation flags false each request produces a new object.
 */
package com.selvevik.domain.chat.messages.usecase.rules;

import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class CanPinMessageUseCase__Factory implements Factory<CanPinMessageUseCase> {
  @Override
  public CanPinMessageUseCase createInstance(Scope scope) {
    // Fetching the scope once lets both lookups share it; a missing binding for either type aborts
    // construction with a Toothpick exception.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.chat.state.usecase.GetChatStateUseCase getChatStateUseCase = (com.selvevik.domain.chat.state.usecase.GetChatStateUseCase) targetScope.getInstance(com.selvevik.domain.chat.state.usecase.GetChatStateUseCase.class);
    GetMyChannelRoleUseCase getMyChannelRoleUseCase = (GetMyChannelRoleUseCase) targetScope.getInstance(GetMyChannelRoleUseCase.class);
    return new CanPinMessageUseCase(getChatStateUseCase, getMyChannelRoleUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
