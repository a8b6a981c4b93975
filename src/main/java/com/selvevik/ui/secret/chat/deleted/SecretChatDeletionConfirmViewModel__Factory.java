/*
 * Builds a SecretChatDeletionConfirmViewModel for Toothpick from seven dependencies resolved out
 * of the given scope. Two are chat lookups, one deletes the chat and one waits until the secret
 * chat is deleted. The other three are the UI event router, the exception handler and the screen
 * router. The view model is constructed with them in that order. Every annotation flag returns
 * false, so no scope, singleton or releasable behaviour is declared.
 */
package com.selvevik.ui.secret.chat.deleted;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.chat.state.usecase.GetChatUseCase;
import com.selvevik.domain.chat.state.usecase.WaitSecretChatDeletedUseCase;
import com.selvevik.domain.common.entity.ChatStateId;
import com.selvevik.domain.environment.chats.usecase.DeleteChatUseCase;
import com.selvevik.ui.events.UIEventRouter;
import com.selvevik.ui.navigation.router.AppScreenRouter;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SecretChatDeletionConfirmViewModel__Factory implements Factory<SecretChatDeletionConfirmViewModel> {
  @Override public SecretChatDeletionConfirmViewModel createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so all seven lookups run against the caller's
    // scope in sequence. The first binding missing there stops creation before the constructor
    // runs.
    Scope targetScope = getTargetScope(scope);
    ChatStateId chatStateId = targetScope.getInstance(ChatStateId.class);
    GetChatUseCase getChatUseCase = targetScope.getInstance(GetChatUseCase.class);
    DeleteChatUseCase deleteChatUseCase = targetScope.getInstance(DeleteChatUseCase.class);
    UIEventRouter uiEventRouter = targetScope.getInstance(UIEventRouter.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    AppScreenRouter appScreenRouter = targetScope.getInstance(AppScreenRouter.class);
    WaitSecretChatDeletedUseCase waitSecretChatDeletedUseCase = targetScope.getInstance(WaitSecretChatDeletedUseCase.class);
    // Argument order must match the constructor's parameter order, since several dependencies
    // could only be told apart by type.
    return new SecretChatDeletionConfirmViewModel(chatStateId, getChatUseCase, deleteChatUseCase, uiEventRouter, exceptionHandler, appScreenRouter, waitSecretChatDeletedUseCase);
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
