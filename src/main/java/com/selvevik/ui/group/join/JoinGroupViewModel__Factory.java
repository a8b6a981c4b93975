/*
 * Creates the join-group view model from a chat state id plus use cases for reading that chat
 * state and joining the group. Each is looked up in the Toothpick scope passed to createInstance.
 */
package com.selvevik.ui.group.join;

import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase;
import com.selvevik.domain.common.entity.ChatStateId;
import com.selvevik.domain.environment.chats.usecase.JoinToGroupUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class JoinGroupViewModel__Factory implements Factory<JoinGroupViewModel> {
  @Override
  public JoinGroupViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The ChatStateId has to be bound in the scope; it is the one per-screen value here, while the
    // other two are use cases.
    com.selvevik.domain.common.entity.ChatStateId chatStateId = targetScope.getInstance(com.selvevik.domain.common.entity.ChatStateId.class);
    GetChatStateUseCase getChatStateUseCase = targetScope.getInstance(GetChatStateUseCase.class);
    JoinToGroupUseCase joinToGroupUseCase = targetScope.getInstance(JoinToGroupUseCase.class);
    return new JoinGroupViewModel(chatStateId, getChatStateUseCase, joinToGroupUseCase);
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
