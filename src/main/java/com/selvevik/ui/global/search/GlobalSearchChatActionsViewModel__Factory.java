/*
 * Builds a GlobalSearchChatActionsViewModel for the toothpick injector. createInstance resolves
 * fourteen dependencies from the scope that getTargetScope returns, which is the caller's scope
 * unchanged, and passes them to the constructor in the same order. They cover chat state and sync,
 * file download, recently found items, workspace selection, three lookups of internal ids, three
 * routers and an exception handler. All five annotation flags report false.
 */
package com.selvevik.ui.global.search;

import toothpick.Factory;
import toothpick.Scope;

public final class GlobalSearchChatActionsViewModel__Factory implements Factory<com.selvevik.ui.global.search.GlobalSearchChatActionsViewModel> {

  @Override
  public com.selvevik.ui.global.search.GlobalSearchChatActionsViewModel createInstance(Scope scope) {
    // All fourteen lookups below go through this one scope, fetched once before the first
    // dependency.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.domain.chat.state.usecase.GetChatStateUseCase getChatStateUseCase = targetScope.getInstance(com.selvevik.domain.chat.state.usecase.GetChatStateUseCase.class);
    com.selvevik.domain.chat.state.usecase.GetChatStateIdUseCase getChatStateIdUseCase = targetScope.getInstance(com.selvevik.domain.chat.state.usecase.GetChatStateIdUseCase.class);
    com.selvevik.domain.attachments.usecase.DownloadFileUseCase downloadFileUseCase = targetScope.getInstance(com.selvevik.domain.attachments.usecase.DownloadFileUseCase.class);
    com.selvevik.domain.search.usecase.SaveToRecentlyFoundItemsUseCase saveToRecentlyFoundItemsUseCase = targetScope.getInstance(com.selvevik.domain.search.usecase.SaveToRecentlyFoundItemsUseCase.class);
    // The workspace-setting use case is the one dependency here from the environment use case
    // package; the Environment entity itself is fetched separately above.
    com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase setWorkspaceInActiveEnvironmentUseCase = targetScope.getInstance(com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase.class);
    com.selvevik.domain.chat.state.usecase.SyncChatUseCase syncChatUseCase = targetScope.getInstance(com.selvevik.domain.chat.state.usecase.SyncChatUseCase.class);
    // Three internal id lookups, for media, files and messages, are fetched in that order and keep
    // that order in the constructor call.
    com.selvevik.domain.attachments.usecase.GetInternalMediaIdUseCase getInternalMediaIdUseCase = targetScope.getInstance(com.selvevik.domain.attachments.usecase.GetInternalMediaIdUseCase.class);
    com.selvevik.domain.attachments.usecase.GetInternalFileIdUseCase getInternalFileIdUseCase = targetScope.getInstance(com.selvevik.domain.attachments.usecase.GetInternalFileIdUseCase.class);
    com.selvevik.domain.chat.messages.usecase.GetInternalMessageIdUseCase getInternalMessageIdUseCase = targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.GetInternalMessageIdUseCase.class);
    // Three routers are resolved, screen, action and dialog, and are passed on side by side in
    // that order.
    com.selvevik.ui.navigation.router.AppScreenRouter appScreenRouter = targetScope.getInstance(com.selvevik.ui.navigation.router.AppScreenRouter.class);
    com.selvevik.ui.navigation.router.ActionRouter actionRouter = targetScope.getInstance(com.selvevik.ui.navigation.router.ActionRouter.class);
    com.selvevik.ui.navigation.router.DialogRouter dialogRouter = targetScope.getInstance(com.selvevik.ui.navigation.router.DialogRouter.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    // Argument order mirrors the lookups above; a throwing lookup stops creation before this
    // constructor runs.
    return new com.selvevik.ui.global.search.GlobalSearchChatActionsViewModel(environment, getChatStateUseCase, getChatStateIdUseCase, downloadFileUseCase, saveToRecentlyFoundItemsUseCase, setWorkspaceInActiveEnvironmentUseCase, syncChatUseCase, getInternalMediaIdUseCase, getInternalFileIdUseCase, getInternalMessageIdUseCase, appScreenRouter, actionRouter, dialogRouter, exceptionHandler);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The scope is returned untouched, so createInstance resolves from exactly the scope it was
    // given.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // False reports no scope annotation for this view model.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // False reports no singleton marking, so toothpick keeps no single shared instance of it
    // because of this factory.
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
