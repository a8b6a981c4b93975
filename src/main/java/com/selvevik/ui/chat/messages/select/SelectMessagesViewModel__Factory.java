/*
 * Builds a SelectMessagesViewModel for Toothpick by resolving fourteen dependencies from the
 * requesting scope and handing them to the constructor in one call. The inputs are the ChatStateId
 * that identifies the chat, use cases that read chat state and decide or perform delete, pin,
 * forward and save-to-saved-chat actions on messages, and the dialog and action routers. Because
 * getTargetScope returns its argument and all annotation flags are false, the caller's scope must
 * already bind every one of these types. Each call produces a new view model.
 */
package com.selvevik.ui.chat.messages.select;

import com.selvevik.domain.chat.messages.usecase.GetUserMessageOnceUseCase;
import com.selvevik.domain.chat.messages.usecase.actions.DeleteAnyMessagesUseCase;
import com.selvevik.domain.chat.messages.usecase.actions.DeleteMyMessagesUseCase;
import com.selvevik.domain.chat.messages.usecase.actions.PinMessagesUseCase;
import com.selvevik.domain.chat.messages.usecase.actions.SendMessagesToSavedChatUseCase;
import com.selvevik.domain.chat.messages.usecase.rules.CanDeleteMyMessageUseCase;
import com.selvevik.domain.chat.messages.usecase.rules.CanDeleteNotMyMessageUseCase;
import com.selvevik.domain.chat.messages.usecase.rules.CanForwardMessageUseCase;
import com.selvevik.domain.chat.messages.usecase.rules.CanPinMessageUseCase;
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase;
import com.selvevik.domain.chat.state.usecase.GetChatUseCase;
import com.selvevik.domain.common.entity.ChatStateId;
import com.selvevik.ui.navigation.router.ActionRouter;
import com.selvevik.ui.navigation.router.DialogRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class SelectMessagesViewModel__Factory implements Factory<SelectMessagesViewModel> {
  @Override
  public SelectMessagesViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // ChatStateId is a plain entity rather than a service, so the requesting scope must hold a
    // binding for it; that binding is what ties the resulting view model to a specific chat.
    ChatStateId chatStateId = targetScope.getInstance(ChatStateId.class);
    GetChatStateUseCase getChatStateUseCase = targetScope.getInstance(GetChatStateUseCase.class);
    // The rule use cases (can delete others' or own messages, can pin, can forward) sit beside the
    // action use cases that carry those operations out, and both groups come from the same scope.
    CanDeleteNotMyMessageUseCase canDeleteNotMyMessageUseCase = targetScope.getInstance(CanDeleteNotMyMessageUseCase.class);
    CanDeleteMyMessageUseCase canDeleteMyMessageUseCase = targetScope.getInstance(CanDeleteMyMessageUseCase.class);
    CanPinMessageUseCase canPinMessageUseCase = targetScope.getInstance(CanPinMessageUseCase.class);
    DialogRouter dialogRouter = targetScope.getInstance(DialogRouter.class);
    PinMessagesUseCase pinMessagesUseCase = targetScope.getInstance(PinMessagesUseCase.class);
    DeleteAnyMessagesUseCase deleteAnyMessagesUseCase = targetScope.getInstance(DeleteAnyMessagesUseCase.class);
    DeleteMyMessagesUseCase deleteMyMessagesUseCase = targetScope.getInstance(DeleteMyMessagesUseCase.class);
    SendMessagesToSavedChatUseCase sendMessagesToSavedChatUseCase = targetScope.getInstance(SendMessagesToSavedChatUseCase.class);
    ActionRouter actionRouter = targetScope.getInstance(ActionRouter.class);
    CanForwardMessageUseCase canForwardMessageUseCase = targetScope.getInstance(CanForwardMessageUseCase.class);
    GetChatUseCase getChatUseCase = targetScope.getInstance(GetChatUseCase.class);
    GetUserMessageOnceUseCase getUserMessageOnceUseCase = targetScope.getInstance(GetUserMessageOnceUseCase.class);
    // The fourteen arguments are positional, so adding or removing a constructor parameter means
    // updating both the lookups above and this argument list in the same order.
    return new SelectMessagesViewModel(chatStateId, getChatStateUseCase, canDeleteNotMyMessageUseCase, canDeleteMyMessageUseCase, canPinMessageUseCase, dialogRouter, pinMessagesUseCase, deleteAnyMessagesUseCase, deleteMyMessagesUseCase, sendMessagesToSavedChatUseCase, actionRouter, canForwardMessageUseCase, getChatUseCase, getUserMessageOnceUseCase);
  }

  /**
   * All five flags return false, so Toothpick neither caches this view model nor binds it to a
   * named scope.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
