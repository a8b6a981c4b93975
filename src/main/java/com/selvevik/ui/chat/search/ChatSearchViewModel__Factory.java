/*
 * Builds a ChatSearchViewModel for the Toothpick injector: createInstance resolves fourteen
 * dependencies, each by its class, from the scope passed in and feeds them to the view model
 * constructor in parameter order. getTargetScope returns that scope unchanged and all annotation
 * flags are false, so no instance is cached and every request constructs a new view model from
 * whatever the requesting scope and its parents bind.
 */
package com.selvevik.ui.chat.search;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.domain.attachments.usecase.CancelFileDownloadUseCase;
import com.selvevik.domain.attachments.usecase.DownloadFileUseCase;
import com.selvevik.domain.attachments.usecase.GetInternalFileIdUseCase;
import com.selvevik.domain.attachments.usecase.GetInternalMediaIdUseCase;
import com.selvevik.domain.chat.state.usecase.GetChatUseCase;
import com.selvevik.domain.common.entity.ChatStateId;
import com.selvevik.domain.link.usecase.CanOpenLinkInternalUseCase;
import com.selvevik.domain.search.usecase.SearchFilesInChatUseCase;
import com.selvevik.domain.search.usecase.SearchLinksInChatUseCase;
import com.selvevik.domain.search.usecase.SearchMediaInChatUseCase;
import com.selvevik.domain.search.usecase.SearchMessagesInChatUseCase;
import com.selvevik.ui.navigation.router.ActionRouter;
import com.selvevik.ui.navigation.router.AppScreenRouter;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ChatSearchViewModel__Factory implements Factory<ChatSearchViewModel> {
  @Override
  public ChatSearchViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The ChatStateId is resolved the same way as the services, so one factory serves any chat;
    // the requesting scope decides which one by what it binds for this class.
    ChatStateId chatStateId = targetScope.getInstance(ChatStateId.class);
    SearchMessagesInChatUseCase searchMessagesInChatUseCase = targetScope.getInstance(SearchMessagesInChatUseCase.class);
    SearchMediaInChatUseCase searchMediaInChatUseCase = targetScope.getInstance(SearchMediaInChatUseCase.class);
    SearchFilesInChatUseCase searchFilesInChatUseCase = targetScope.getInstance(SearchFilesInChatUseCase.class);
    SearchLinksInChatUseCase searchLinksInChatUseCase = targetScope.getInstance(SearchLinksInChatUseCase.class);
    GetChatUseCase getChatUseCase = targetScope.getInstance(GetChatUseCase.class);
    ExceptionHandler exceptionHandler = targetScope.getInstance(ExceptionHandler.class);
    AppScreenRouter appScreenRouter = targetScope.getInstance(AppScreenRouter.class);
    ActionRouter actionRouter = targetScope.getInstance(ActionRouter.class);
    DownloadFileUseCase downloadFileUseCase = targetScope.getInstance(DownloadFileUseCase.class);
    CancelFileDownloadUseCase cancelFileDownloadUseCase = targetScope.getInstance(CancelFileDownloadUseCase.class);
    GetInternalFileIdUseCase getInternalFileIdUseCase = targetScope.getInstance(GetInternalFileIdUseCase.class);
    GetInternalMediaIdUseCase getInternalMediaIdUseCase = targetScope.getInstance(GetInternalMediaIdUseCase.class);
    CanOpenLinkInternalUseCase canOpenLinkInternalUseCase = targetScope.getInstance(CanOpenLinkInternalUseCase.class);
    // Arguments must stay in the constructor's parameter order; adding a dependency to the view
    // model means adding a matching lookup above and a matching argument here.
    return new ChatSearchViewModel(chatStateId, searchMessagesInChatUseCase, searchMediaInChatUseCase, searchFilesInChatUseCase, searchLinksInChatUseCase, getChatUseCase, exceptionHandler, appScreenRouter, actionRouter, downloadFileUseCase, cancelFileDownloadUseCase, getInternalFileIdUseCase, getInternalMediaIdUseCase, canOpenLinkInternalUseCase);
  }

  /**
   * These five flags report no releasable, scope or singleton annotation on the view model, which
   * is what lets the injector skip caching and call createInstance afresh each time.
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
