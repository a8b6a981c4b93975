/*
 * Builds CanEditMessageUseCase for Toothpick, injecting GetUserMessageOnceUseCase, GetChatUseCase
 * and GetMyChannelRoleUseCase from the requesting scope. All three are resolved before
 * construction, and every annotation flag is false, so each request creates a separate instance.
 */
package com.selvevik.domain.chat.messages.usecase.rules;

import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase;
import com.selvevik.domain.chat.messages.usecase.GetUserMessageOnceUseCase;
import com.selvevik.domain.chat.state.usecase.GetChatUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class CanEditMessageUseCase__Factory implements Factory<CanEditMessageUseCase> {
  @Override
  public CanEditMessageUseCase createInstance(Scope scope) {
    // All three dependencies come from the one scope returned here. Because getTargetScope hands
    // back its argument, an edit check requested from a child scope sees that child's bindings
    // first and falls back to its parent scopes.
    Scope targetScope = getTargetScope(scope);
    GetUserMessageOnceUseCase getUserMessageOnceUseCase = (GetUserMessageOnceUseCase) targetScope.getInstance(GetUserMessageOnceUseCase.class);
    GetChatUseCase getChatUseCase = (GetChatUseCase) targetScope.getInstance(GetChatUseCase.class);
    GetMyChannelRoleUseCase getMyChannelRoleUseCase = (GetMyChannelRoleUseCase) targetScope.getInstance(GetMyChannelRoleUseCase.class);
    return new CanEditMessageUseCase(getUserMessageOnceUseCase, getChatUseCase, getMyChannelRoleUseCase);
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
