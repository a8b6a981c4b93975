/*
 * Toothpick factory for PinnedMessagesViewModel that resolves thirteen dependencies from the
 * caller's scope and passes them positionally to the constructor. They include a ChatStateId, use
 * cases for reading, unpinning and confirming pinned messages, two routers, an Environment and an
 * ExceptionHandler. The scope is not swapped for another, and all five annotation queries return
 * false, so the factory adds no caching or release rules of its own.
 */
package com.selvevik.ui.pinned.messages;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.chat.messages.usecase.CanGoToMessageUseCase;
import com.selvevik.domain.chat.messages.usecase.GetPinnedMessagesUseCase;
import com.selvevik.domain.chat.messages.usecase.actions.ConfirmReadPinUseCase;
import com.selvevik.domain.chat.messages.usecase.actions.UnpinMessageUseCase;
import com.selvevik.domain.chat.messages.usecase.rules.CanUnpinMessageUseCase;
import com.selvevik.domain.chat.state.usecase.CanDoScreenshotsUseCase;
import com.selvevik.domain.chat.state.usecase.GetChatUseCase;
import com.selvevik.domain.chat.state.usecase.WaitSecretChatDeletedUseCase;
import com.selvevik.domain.common.entity.ChatStateId;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.ui.navigation.router.AppScreenRouter;
import com.selvevik.ui.navigation.router.DialogRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class PinnedMessagesViewModel__Factory implements Factory<PinnedMessagesViewModel> {

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public PinnedMessagesViewModel createInstance(Scope scope) {
    // getTargetScope returns the scope it receives, so every lookup below resolves from the
    // caller's scope.
    scope = getTargetScope(scope);
    // Lookups run in order, so if ChatStateId cannot be provided, the failure surfaces before any
    // of the other twelve dependencies is requested.
    ChatStateId chatStateId = scope.getInstance(ChatStateId.class);
    GetPinnedMessagesUseCase getPinnedMessagesUseCase = scope.getInstance(GetPinnedMessagesUseCase.class);
    ExceptionHandler exceptionHandler = scope.getInstance(ExceptionHandler.class);
    CanUnpinMessageUseCase canUnpinMessageUseCase = scope.getInstance(CanUnpinMessageUseCase.class);
    GetChatUseCase getChatUseCase = scope.getInstance(GetChatUseCase.class);
    Environment environment = scope.getInstance(Environment.class);
    DialogRouter dialogRouter = scope.getInstance(DialogRouter.class);
    UnpinMessageUseCase unpinMessageUseCase = scope.getInstance(UnpinMessageUseCase.class);
    ConfirmReadPinUseCase confirmReadPinUseCase = scope.getInstance(ConfirmReadPinUseCase.class);
    WaitSecretChatDeletedUseCase waitSecretChatDeletedUseCase = scope.getInstance(WaitSecretChatDeletedUseCase.class);
    CanDoScreenshotsUseCase canDoScreenshotsUseCase = scope.getInstance(CanDoScreenshotsUseCase.class);
    AppScreenRouter appScreenRouter = scope.getInstance(AppScreenRouter.class);
    CanGoToMessageUseCase canGoToMessageUseCase = scope.getInstance(CanGoToMessageUseCase.class);
    // Each of the thirteen arguments has a distinct type, so a swapped position fails to compile
    // instead of wiring the wrong object. A new dependency needs both a lookup above and a
    // matching slot here.
    return new PinnedMessagesViewModel(chatStateId, getPinnedMessagesUseCase, exceptionHandler, canUnpinMessageUseCase, getChatUseCase, environment, dialogRouter, unpinMessageUseCase, confirmReadPinUseCase, waitSecretChatDeletedUseCase, canDoScreenshotsUseCase, appScreenRouter, canGoToMessageUseCase);
  }
  /**
   * All five flags return false, so instances are neither scoped, singletons nor releasable, and
   * each createInstance call builds a fresh view model.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
