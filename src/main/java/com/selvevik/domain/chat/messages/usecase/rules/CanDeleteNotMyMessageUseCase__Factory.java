/*
 * Creates CanDeleteNotMyMessageUseCase for Toothpick from three collaborators: chat state plus the
 * caller's group role and channel role use cases. createInstance resolves each one from the
 * requesting scope in constructor order and then constructs the check. The flag methods report no
 * scope, singleton or releasable annotation, so instances are not shared.
 */
package com.selvevik.domain.chat.messages.usecase.rules;

import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase;
import com.selvevik.domain.group.members.usecase.GetMyGroupRoleUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class CanDeleteNotMyMessageUseCase__Factory implements Factory<CanDeleteNotMyMessageUseCase> {
  @Override
  public CanDeleteNotMyMessageUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.chat.state.usecase.GetChatStateUseCase getChatStateUseCase = (com.selvevik.domain.chat.state.usecase.GetChatStateUseCase) targetScope.getInstance(com.selvevik.domain.chat.state.usecase.GetChatStateUseCase.class);
    GetMyGroupRoleUseCase getMyGroupRoleUseCase = (GetMyGroupRoleUseCase) targetScope.getInstance(GetMyGroupRoleUseCase.class);
    GetMyChannelRoleUseCase getMyChannelRoleUseCase = (GetMyChannelRoleUseCase) targetScope.getInstance(GetMyChannelRoleUseCase.class);
    // The group role and channel role use cases are distinct types, so swapping them in this call
    // would fail to compile rather than give the check the wrong role source.
    return new CanDeleteNotMyMessageUseCase(getChatStateUseCase, getMyGroupRoleUseCase, getMyChannelRoleUseCase);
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
