/*
 * Lets Toothpick build CanEditChannelInfoUseCase. It resolves a GetMyChannelRoleUseCase and a
 * GetChatStateUseCase from the scope and hands both to the constructor. Each call builds a new use
 * case, because every annotation flag below is false.
 */
package com.selvevik.domain.channel.members.usecase.rules;

import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase;
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class CanEditChannelInfoUseCase__Factory implements Factory<CanEditChannelInfoUseCase> {
  @Override
  public CanEditChannelInfoUseCase createInstance(Scope scope) {
    // Dependencies are looked up in the scope that getTargetScope returns, which is the caller's
    // own, so the bindings visible there are used.
    Scope targetScope = getTargetScope(scope);
    GetMyChannelRoleUseCase getRole13 = targetScope.getInstance(GetMyChannelRoleUseCase.class);
    GetChatStateUseCase getChatState13 = targetScope.getInstance(GetChatStateUseCase.class);
    // Arguments go in the constructor's order: the role use case first, then the chat state use
    // case.
    return new CanEditChannelInfoUseCase(getRole13, getChatState13);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
