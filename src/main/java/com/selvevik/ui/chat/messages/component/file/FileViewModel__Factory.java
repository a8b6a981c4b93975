/*
 * Builds a FileViewModel by resolving the download, cancel-download, resend, cancel-upload and
 * action-routing collaborators from the requesting scope, then passing them to the constructor.
 * With every flag false, each request produces a new instance that is not cached or bound to a
 * particular scope.
 */
package com.selvevik.ui.chat.messages.component.file;

import toothpick.Factory;
import toothpick.Scope;

public final class FileViewModel__Factory implements Factory<FileViewModel> {
  @Override
  public FileViewModel createInstance(Scope scope) {
    // All five lookups go through the scope returned here, which is the caller's own scope, so the
    // view model sees that scope's bindings.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.attachments.usecase.DownloadFileUseCase downloadFileUseCase = targetScope.getInstance(com.selvevik.domain.attachments.usecase.DownloadFileUseCase.class);
    com.selvevik.domain.attachments.usecase.CancelFileDownloadUseCase cancelFileDownloadUseCase = targetScope.getInstance(com.selvevik.domain.attachments.usecase.CancelFileDownloadUseCase.class);
    com.selvevik.domain.chat.messages.usecase.actions.ResendFileUseCase resendFileUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.actions.ResendFileUseCase.class);
    com.selvevik.domain.chat.messages.usecase.actions.CancelFileUploadingUseCase cancelFileUploadingUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.actions.CancelFileUploadingUseCase.class);
    com.selvevik.ui.navigation.router.ActionRouter actionRouter = targetScope.getInstance(com.selvevik.ui.navigation.router.ActionRouter.class);
    // The argument order must follow the constructor's parameters. Each type is distinct, so a
    // misordering is caught at compile time.
    return new FileViewModel(
       downloadFileUseCase,
       cancelFileDownloadUseCase,
       resendFileUseCase,
       cancelFileUploadingUseCase,
       actionRouter
    );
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  /**
   * Because no scope annotation is reported, the factory may be used from any scope, and
   * getTargetScope below simply echoes that scope back.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
