/*
 * Builds a ChatMentionsViewModel for Toothpick by resolving its two constructor dependencies, the
 * mention-candidates use case and the exception handler, from the scope it is given. Every
 * annotation query answers false and the target scope is the caller's own scope, and
 * createInstance always constructs a new view model.
 */
package com.selvevik.ui.chat.mentions;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatMentionsViewModel__Factory implements Factory<ChatMentionsViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public ChatMentionsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object param1 = targetScope.getInstance(com.selvevik.domain.chat.usecase.GetAvailableToMentionChatsUseCase.class);
    Object param2 = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    // Arguments are positional, so the lookups and casts must follow the constructor's parameter
    // order; the casts rely on the scope returning instances of the requested classes.
    return new ChatMentionsViewModel((com.selvevik.domain.chat.usecase.GetAvailableToMentionChatsUseCase) param1, (com.selvevik.common.exception.ExceptionHandler) param2);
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
