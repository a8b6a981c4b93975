/*
 * Supplies Toothpick with CanDeleteMyMessageUseCase, built from the chat state use case and the
 * current user's channel role use case, both taken from the requesting scope. Nothing is cached
 * between calls, so each createInstance yields a new object.
 */
package com.selvevik.domain.chat.messages.usecase.rules;

import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class CanDeleteMyMessageUseCase__Factory implements Factory<CanDeleteMyMessageUseCase> {
  @Override
  public CanDeleteMyMessageUseCase createInstance(Scope scope) {
    // The scope is fetched once and shared by both lookups. Because getTargetScope returns its
    // argument, the dependencies come from the scope that asked for this check, and an unbound
    // type makes getInstance throw.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.chat.state.usecase.GetChatStateUseCase getChatStateUseCase = (com.selvevik.domain.chat.state.usecase.GetChatStateUseCase) targetScope.getInstance(com.selvevik.domain.chat.state.usecase.GetChatStateUseCase.class);
    GetMyChannelRoleUseCase getMyChannelRoleUseCase = (GetMyChannelRoleUseCase) targetScope.getInstance(GetMyChannelRoleUseCase.class);
    return new CanDeleteMyMessageUseCase(getChatStateUseCase, getMyChannelRoleUseCase);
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
