/*
 * Builds an AutoDeletionInfoViewModel for the Toothpick container by resolving a ChatStateId, an
 * ExceptionHandler and a GetChatStateUseCase from the given scope and passing them to the
 * constructor in that order. The ChatStateId is looked up like any other dependency, so the scope
 * used must have one available. All annotation checks return false, so nothing here marks the
 * class as scoped, singleton or releasable.
 */
package com.selvevik.ui.auto.messages.deletion;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase;
import com.selvevik.domain.common.entity.ChatStateId;

import toothpick.Factory;
import toothpick.Scope;

public final class AutoDeletionInfoViewModel__Factory implements Factory<AutoDeletionInfoViewModel> {
  @Override
  public AutoDeletionInfoViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ChatStateId chatStateId = targetScope.getInstance(ChatStateId.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    GetChatStateUseCase getChatStateUseCase = targetScope.getInstance(GetChatStateUseCase.class);
    return new AutoDeletionInfoViewModel(chatStateId, exceptionHandler, getChatStateUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
