/*
 * Builds a ChatSearchActionsDialogViewModel for the Toothpick injector. createInstance pulls each
 * of the view model's nine dependencies from the scope it is given and passes them straight to the
 * constructor. It keeps no state and makes a new view model on every call, and every annotation
 * query answers false.
 */
package com.selvevik.ui.chat.search.dialog;

import com.selvevik.domain.app.files.usecase.DownloadFileToDeviceUseCase;
import com.selvevik.domain.attachments.usecase.GetInternalFileIdUseCase;
import com.selvevik.domain.attachments.usecase.GetInternalMediaIdUseCase;
import com.selvevik.domain.chat.messages.usecase.GetInternalMessageIdUseCase;
import com.selvevik.domain.common.entity.ChatStateId;
import com.selvevik.domain.link.usecase.CanOpenLinkInternalUseCase;
import com.selvevik.ui.navigation.router.ActionRouter;
import com.selvevik.ui.navigation.router.AppScreenRouter;
import com.selvevik.ui.navigation.router.DialogRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class ChatSearchActionsDialogViewModel__Factory implements Factory<ChatSearchActionsDialogViewModel> {

  @Override
  public ChatSearchActionsDialogViewModel createInstance(Scope scope) {
    // Because getTargetScope returns its argument, every lookup below runs against the scope the
    // caller passed in.
    scope = getTargetScope(scope);
    ChatStateId chatStateId = scope.getInstance(ChatStateId.class);
    DownloadFileToDeviceUseCase downloadFileToDeviceUseCase = scope.getInstance(DownloadFileToDeviceUseCase.class);
    DialogRouter dialogRouter = scope.getInstance(DialogRouter.class);
    AppScreenRouter appNavigator = scope.getInstance(AppScreenRouter.class);
    GetInternalMediaIdUseCase getInternalMediaIdUseCase = scope.getInstance(GetInternalMediaIdUseCase.class);
    GetInternalMessageIdUseCase getInternalMessageIdUseCase = scope.getInstance(GetInternalMessageIdUseCase.class);
    GetInternalFileIdUseCase getInternalFileIdUseCase = scope.getInstance(GetInternalFileIdUseCase.class);
    ActionRouter actionRouter = scope.getInstance(ActionRouter.class);
    // The generically named local is the CanOpenLinkInternalUseCase, and it goes in as the last
    // constructor argument.
    CanOpenLinkInternalUseCase useCase = scope.getInstance(CanOpenLinkInternalUseCase.class);
    // Arguments must follow the constructor's parameter order. Several are distinct types, so a
    // mismatch fails to compile rather than silently swapping values.
    return new ChatSearchActionsDialogViewModel(chatStateId, downloadFileToDeviceUseCase, dialogRouter, appNavigator, getInternalMediaIdUseCase, getInternalMessageIdUseCase, getInternalFileIdUseCase, actionRouter, useCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags are false: the view model is declared neither releasable, scoped nor singleton,
   * here or through a provider.
   */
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
}
