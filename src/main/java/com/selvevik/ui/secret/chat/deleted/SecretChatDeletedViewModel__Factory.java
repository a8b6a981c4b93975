/*
 * Builds a SecretChatDeletedViewModel for Toothpick by resolving the chat state id and the
 * get-chat use case from the given scope. It hands both to the constructor. All annotation flags
 * are false, so the factory declares no scope, singleton or releasable behaviour.
 */
package com.selvevik.ui.secret.chat.deleted;

import com.selvevik.domain.chat.state.usecase.GetChatUseCase;
import com.selvevik.domain.common.entity.ChatStateId;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SecretChatDeletedViewModel__Factory implements Factory<SecretChatDeletedViewModel> {
  @Override public SecretChatDeletedViewModel createInstance(Scope scope) {
    // The target scope is the passed scope itself, so both lookups use the caller's bindings.
    Scope targetScope = getTargetScope(scope);
    ChatStateId chatStateId = targetScope.getInstance(ChatStateId.class);
    GetChatUseCase getChatUseCase = targetScope.getInstance(GetChatUseCase.class);
    return new SecretChatDeletedViewModel(chatStateId, getChatUseCase);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
