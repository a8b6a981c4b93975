/*
 * Builds a GlobalSearchCategoryDialogViewModel for the Toothpick injector by resolving six
 * dependencies from a scope and passing them to the view model's constructor. createInstance asks
 * getTargetScope where to resolve them, and that returns the scope it was given, so lookups run in
 * the caller's scope, which may in turn defer to its parents. Every has*Annotation method answers
 * false, so Toothpick treats the view model as unscoped and not releasable: nothing is cached, and
 * each request builds a new instance with fresh lookups.
 */
package com.selvevik.ui.global.search.dialog;

import com.selvevik.domain.app.files.usecase.DownloadFileToDeviceUseCase;
import com.selvevik.domain.attachments.usecase.CancelFileDownloadUseCase;
import com.selvevik.domain.attachments.usecase.DownloadFileUseCase;
import com.selvevik.domain.environment.entity.Environment;
import com.selvevik.domain.link.usecase.CanOpenLinkInternalUseCase;
import com.selvevik.ui.navigation.router.ActionRouter;

import toothpick.Factory;
import toothpick.Scope;

public final class GlobalSearchCategoryDialogViewModel__Factory implements Factory<com.selvevik.ui.global.search.dialog.GlobalSearchCategoryDialogViewModel> {
  @SuppressWarnings("unchecked")
  @Override public com.selvevik.ui.global.search.dialog.GlobalSearchCategoryDialogViewModel createInstance(Scope scope) {
    // Resolving through targetScope rather than scope means that changing getTargetScope alone
    // redirects every lookup below.
    Scope targetScope = getTargetScope(scope);
    // getInstance returns Object, so each lookup is cast; a binding of the wrong type fails here
    // with ClassCastException before the constructor runs.
    Environment environment = (Environment) targetScope.getInstance(Environment.class);
    ActionRouter actionRouter = (ActionRouter) targetScope.getInstance(ActionRouter.class);
    DownloadFileUseCase downloadFileUseCase = (DownloadFileUseCase) targetScope.getInstance(DownloadFileUseCase.class);
    DownloadFileToDeviceUseCase downloadFileToDeviceUseCase = (DownloadFileToDeviceUseCase) targetScope.getInstance(DownloadFileToDeviceUseCase.class);
    CancelFileDownloadUseCase cancelFileDownloadUseCase = (CancelFileDownloadUseCase) targetScope.getInstance(CancelFileDownloadUseCase.class);
    CanOpenLinkInternalUseCase canOpenLinkInternalUseCase = (CanOpenLinkInternalUseCase) targetScope.getInstance(CanOpenLinkInternalUseCase.class);
    return new com.selvevik.ui.global.search.dialog.GlobalSearchCategoryDialogViewModel(environment, actionRouter, downloadFileUseCase, downloadFileToDeviceUseCase, cancelFileDownloadUseCase, canOpenLinkInternalUseCase);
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
