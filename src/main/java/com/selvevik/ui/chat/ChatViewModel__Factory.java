/*
 * A Toothpick factory that builds ChatViewModel from eight dependencies taken from the scope it is
 * given: the chat id, use cases for activity tracking, chat lookup, waiting for secret-chat
 * deletion and screenshot permission, two navigation routers and a UI event router. Each one is
 * fetched once per call and passed in the constructor's parameter order.
 */
package com.selvevik.ui.chat;

import com.selvevik.domain.chat.state.usecase.CanDoScreenshotsUseCase;
import com.selvevik.domain.chat.state.usecase.GetChatUseCase;
import com.selvevik.domain.chat.state.usecase.TrackActivityInChatUseCase;
import com.selvevik.domain.chat.state.usecase.WaitSecretChatDeletedUseCase;
import com.selvevik.domain.common.entity.ChatStateId;
import com.selvevik.ui.events.UIEventRouter;
import com.selvevik.ui.navigation.router.AppScreenRouter;
import com.selvevik.ui.navigation.router.DialogRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatViewModel__Factory implements Factory<ChatViewModel> {
  @Override
  public ChatViewModel createInstance(Scope scope) {
    // Lookups run in the scope passed in, because getTargetScope returns that scope unchanged.
    Scope targetScope = getTargetScope(scope);
    ChatStateId chatId = targetScope.getInstance(ChatStateId.class);
    TrackActivityInChatUseCase trackActivityInChatUseCase = targetScope.getInstance(TrackActivityInChatUseCase.class);
    AppScreenRouter appScreenRouter = targetScope.getInstance(AppScreenRouter.class);
    DialogRouter dialogRouter = targetScope.getInstance(DialogRouter.class);
    GetChatUseCase getChatUseCase = targetScope.getInstance(GetChatUseCase.class);
    UIEventRouter uiEventRouter = targetScope.getInstance(UIEventRouter.class);
    WaitSecretChatDeletedUseCase waitSecretChatDeletedUseCase = targetScope.getInstance(WaitSecretChatDeletedUseCase.class);
    CanDoScreenshotsUseCase canDoScreenshotsUseCase = targetScope.getInstance(CanDoScreenshotsUseCase.class);
    // The argument order must match the constructor exactly. Several parameters are routers or use
    // cases, and a reordering between two parameters of the same type would not be caught by the
    // type checker.
    return new ChatViewModel(chatId, trackActivityInChatUseCase, appScreenRouter, dialogRouter, getChatUseCase, uiEventRouter, waitSecretChatDeletedUseCase, canDoScreenshotsUseCase);
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
  /**
   * Every annotation flag is false, so Toothpick treats the binding as unscoped and builds a new
   * ChatViewModel on each request rather than reusing one.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
