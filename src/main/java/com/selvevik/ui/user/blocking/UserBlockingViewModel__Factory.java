/*
 * Creates a UserBlockingViewModel for Toothpick from three scope instances: a ChatStateId, a
 * chat-state use case and an unblock-user use case, passed to the constructor in that order. Every
 * annotation flag returns false and getTargetScope is the identity, so each call builds a fresh
 * view model from the caller's scope.
 */
package com.selvevik.ui.user.blocking;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class UserBlockingViewModel__Factory implements Factory<UserBlockingViewModel> {

  @Override
  public UserBlockingViewModel createInstance(Scope scope) {
    scope = (Scope) getTargetScope(scope);
    Object param1 = null;
    Object param2 = null;
    Object param3 = null;
    
    // ChatStateId is resolved like the use cases, so the value the view model receives depends on
    // which scope is passed in.
    param1 = (scope.getInstance(com.selvevik.domain.common.entity.ChatStateId.class));
    param2 = (scope.getInstance(com.selvevik.domain.chat.state.usecase.GetChatStateUseCase.class));
    param3 = (scope.getInstance(com.selvevik.domain.user.usecase.UnblockUserUseCase.class));
    UserBlockingViewModel userBlockingViewModel111 = new com.selvevik.ui.user.blocking.UserBlockingViewModel((com.selvevik.domain.common.entity.ChatStateId) param1,(com.selvevik.domain.chat.state.usecase.GetChatStateUseCase) param2,(com.selvevik.domain.user.usecase.UnblockUserUseCase) param3);
    return userBlockingViewModel111;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
