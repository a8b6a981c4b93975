/*
 * Builds a ChatMediaViewModel for Toothpick from the scope it is handed. createInstance fetches
 * eighteen dependencies one by one with getInstance. They are the environment, the ChatStateId
 * bound in the scope, an exception handler, three routers and use cases from the attachments,
 * files, messages and chat-state packages. It then calls the constructor once with all of them.
 * All five annotation queries return false, so Toothpick applies no scope or singleton caching to
 * the result.
 */
package com.selvevik.ui.chat.media;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.app.files.usecase.DownloadFileToDeviceUseCase;
import com.selvevik.domain.attachments.usecase.CancelFileDownloadUseCase;
import com.selvevik.domain.attachments.usecase.DownloadFileUseCase;
import com.selvevik.domain.chat.attachments.usecase.GetChatMediaMessagesUseCase;
import com.selvevik.domain.chat.attachments.usecase.GetFileMessageUseCase;
import com.selvevik.domain.chat.messages.usecase.GetUserMessageUseCase;
import com.selvevik.domain.chat.messages.usecase.actions.DeleteMessageUseCase;
import com.selvevik.domain.chat.messages.usecase.rules.CanDeleteMessageUseCase;
import com.selvevik.domain.chat.messages.usecase.rules.CanForwardMessageUseCase;
import com.selvevik.domain.chat.state.usecase.CanDoScreenshotsUseCase;
import com.selvevik.domain.chat.state.usecase.GetChatUseCase;
import com.selvevik.domain.chat.state.usecase.WaitSecretChatDeletedUseCase;
import com.selvevik.domain.common.entity.ChatStateId;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.ui.navigation.router.ActionRouter;
import com.selvevik.ui.navigation.router.AppScreenRouter;
import com.selvevik.ui.navigation.router.DialogRouter;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class ChatMediaViewModel__Factory implements Factory<ChatMediaViewModel> {
  @Override
  public ChatMediaViewModel createInstance(Scope scope) {
    // The scope returned here is the scope passed in, so every lookup below resolves from the
    // scope that requested the view model and from that scope's parents.
    Scope scope_ = getTargetScope(scope);
    Environment environment = scope_.getInstance(Environment.class);
    // ChatStateId is looked up like any other dependency. The scope or one of its parents must
    // bind a ChatStateId before this view model is requested, and each view model gets whichever
    // value that scope holds.
    ChatStateId chatStateId = scope_.getInstance(ChatStateId.class);
    ExceptionHandler exceptionHandler = scope_.getInstance(ExceptionHandler.class);
    GetChatMediaMessagesUseCase getChatMediaMessagesUseCase = scope_.getInstance(GetChatMediaMessagesUseCase.class);
    DownloadFileUseCase downloadFileUseCase = scope_.getInstance(DownloadFileUseCase.class);
    CancelFileDownloadUseCase cancelFileDownloadUseCase = scope_.getInstance(CancelFileDownloadUseCase.class);
    AppScreenRouter appScreenRouter = scope_.getInstance(AppScreenRouter.class);
    DialogRouter dialogRouter = scope_.getInstance(DialogRouter.class);
    ActionRouter actionRouter = scope_.getInstance(ActionRouter.class);
    CanDoScreenshotsUseCase canDoScreenshotsUseCase = scope_.getInstance(CanDoScreenshotsUseCase.class);
    WaitSecretChatDeletedUseCase waitSecretChatDeletedUseCase = scope_.getInstance(WaitSecretChatDeletedUseCase.class);
    GetChatUseCase getChatUseCase = scope_.getInstance(GetChatUseCase.class);
    CanForwardMessageUseCase canForwardMessageUseCase = scope_.getInstance(CanForwardMessageUseCase.class);
    GetFileMessageUseCase getFileMessageUseCase = scope_.getInstance(GetFileMessageUseCase.class);
    DownloadFileToDeviceUseCase downloadFileToDeviceUseCase = scope_.getInstance(DownloadFileToDeviceUseCase.class);
    DeleteMessageUseCase deleteMessageUseCase = scope_.getInstance(DeleteMessageUseCase.class);
    GetUserMessageUseCase getUserMessageUseCase = scope_.getInstance(GetUserMessageUseCase.class);
    CanDeleteMessageUseCase canDeleteMessageUseCase = scope_.getInstance(CanDeleteMessageUseCase.class);
    // The arguments follow the lookup order above and must match the constructor's parameter
    // order. Adding a dependency means adding both a getInstance lookup and an argument in the
    // matching position here.
    ChatMediaViewModel chatMediaViewModel = new ChatMediaViewModel(environment, chatStateId, exceptionHandler, getChatMediaMessagesUseCase, downloadFileUseCase, cancelFileDownloadUseCase, appScreenRouter, dialogRouter, actionRouter, canDoScreenshotsUseCase, waitSecretChatDeletedUseCase, getChatUseCase, canForwardMessageUseCase, getFileMessageUseCase, downloadFileToDeviceUseCase, deleteMessageUseCase, getUserMessageUseCase, canDeleteMessageUseCase);
    return chatMediaViewModel;
  }

  // Returning the given scope means this factory never moves creation to another scope. The
  // instance and its dependencies belong to whichever scope asked for it.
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

}
