/*
 * Builds CanReplyOnMessageUseCase for Toothpick from the caller's channel role use case and
 * GetChatUseCase, both resolved from the requesting scope. Nothing is cached, so every
 * createInstance call constructs a fresh object.
 */
package com.selvevik.domain.chat.messages.usecase.rules;

import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase;
import com.selvevik.domain.chat.state.usecase.GetChatUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class CanReplyOnMessageUseCase__Factory implements Factory<CanReplyOnMessageUseCase> {
  @Override
  public CanReplyOnMessageUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GetMyChannelRoleUseCase getMyChannelRoleUseCase = (GetMyChannelRoleUseCase) targetScope.getInstance(GetMyChannelRoleUseCase.class);
    GetChatUseCase getChatUseCase = (GetChatUseCase) targetScope.getInstance(GetChatUseCase.class);
    // The role use case comes first here, matching this constructor. The edit check's factory puts
    // GetChatUseCase first, but the argument types differ, so the compiler rejects any mismatch.
    return new CanReplyOnMessageUseCase(getMyChannelRoleUseCase, getChatUseCase);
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
