/*
 * Builds FileDialogViewModel instances for the Toothpick injector by resolving seven collaborators
 * from the requested scope and calling the constructor with them. They are the internal file id
 * lookup, the internal message id lookup, the chat state id lookup, three routers and the
 * download-to-device use case. The target scope is the scope passed in, and every annotation query
 * returns false. Nothing is cached, so each injection creates a new view model.
 */
package com.selvevik.featureattachments.presentation.files.dialog;

import com.selvevik.domain.app.files.usecase.DownloadFileToDeviceUseCase;
import com.selvevik.domain.attachments.usecase.GetInternalFileIdUseCase;
import com.selvevik.domain.chat.messages.usecase.GetInternalMessageIdUseCase;
import com.selvevik.domain.chat.state.usecase.GetChatStateIdUseCase;
import com.selvevik.ui.navigation.router.ActionRouter;
import com.selvevik.ui.navigation.router.AppScreenRouter;
import com.selvevik.ui.navigation.router.DialogRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class FileDialogViewModel__Factory implements Factory<FileDialogViewModel> {
  @Override
  public FileDialogViewModel createInstance(Scope scope) {
    // All lookups go through the scope chosen by getTargetScope, which here is the caller's own
    // scope.
    Scope targetScope = getTargetScope(scope);
    GetInternalFileIdUseCase getInternalFileIdUseCase = targetScope.getInstance(GetInternalFileIdUseCase.class);
    AppScreenRouter appScreenRouter = targetScope.getInstance(AppScreenRouter.class);
    ActionRouter actionRouter = targetScope.getInstance(ActionRouter.class);
    DialogRouter dialogRouter = targetScope.getInstance(DialogRouter.class);
    GetChatStateIdUseCase getChatStateIdUseCase = targetScope.getInstance(GetChatStateIdUseCase.class);
    GetInternalMessageIdUseCase getInternalMessageIdUseCase = targetScope.getInstance(GetInternalMessageIdUseCase.class);
    DownloadFileToDeviceUseCase downloadFileToDeviceUseCase = targetScope.getInstance(DownloadFileToDeviceUseCase.class);
    // If any lookup above throws, execution never reaches the constructor and no view model is
    // created.
    return new FileDialogViewModel(getInternalFileIdUseCase, appScreenRouter, actionRouter, dialogRouter, getChatStateIdUseCase, getInternalMessageIdUseCase, downloadFileToDeviceUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
}
