/*
 * Builds FilesViewModel instances for the Toothpick injector. createInstance looks up five
 * dependencies in the requested scope: the environment, the file-list use case, the action router,
 * and the download and cancel-download use cases. It passes them to the constructor in its
 * parameter order. getTargetScope hands back the scope it is given, and all five annotation
 * queries answer false. Toothpick therefore neither binds the view model to a particular scope nor
 * keeps it as a singleton, and each request builds a fresh one.
 */
package com.selvevik.featureattachments.presentation.files;

import com.selvevik.domain.attachments.usecase.CancelFileDownloadUseCase;
import com.selvevik.domain.attachments.usecase.DownloadFileUseCase;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.featureattachments.domain.GetFilesUseCase;
import com.selvevik.ui.navigation.router.ActionRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class FilesViewModel__Factory implements Factory<FilesViewModel> {
  @Override
  public FilesViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Environment environment = targetScope.getInstance(Environment.class);
    GetFilesUseCase getFilesUseCase = targetScope.getInstance(GetFilesUseCase.class);
    ActionRouter actionRouter = targetScope.getInstance(ActionRouter.class);
    DownloadFileUseCase downloadFileUseCase = targetScope.getInstance(DownloadFileUseCase.class);
    CancelFileDownloadUseCase cancelFileDownloadUseCase = targetScope.getInstance(CancelFileDownloadUseCase.class);
    return new FilesViewModel(environment, getFilesUseCase, actionRouter, downloadFileUseCase, cancelFileDownloadUseCase);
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
