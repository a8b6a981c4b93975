/*
 * Builds a GlobalSearchCategoryViewModel for the toothpick injector. createInstance gets its scope
 * from getTargetScope, which returns the caller's scope as is, then fetches twenty dependencies
 * from it one after another: the environment, space and search use cases, recently-found-item use
 * cases, a chat state id lookup, two routers, file download and cancel use cases, a link check and
 * an exception handler. It then passes all twenty to the view model constructor in the order they
 * were fetched. The five annotation flag methods all return false.
 */
package com.selvevik.ui.global.search;

import toothpick.Factory;
import toothpick.Scope;

public final class GlobalSearchCategoryViewModel__Factory implements Factory<com.selvevik.ui.global.search.GlobalSearchCategoryViewModel> {

  @Override
  public com.selvevik.ui.global.search.GlobalSearchCategoryViewModel createInstance(Scope scope) {
    // Going through getTargetScope rather than using scope directly keeps all twenty lookups in
    // whatever scope that method picks; here it is the same scope the caller passed.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.domain.account.spaces.usecase.GetSelectedSpacesUseCase getSelectedSpacesUseCase = targetScope.getInstance(com.selvevik.domain.account.spaces.usecase.GetSelectedSpacesUseCase.class);
    // The local named getFilteredSpacesUseCase holds a GetSpacesForSearchUseCase, not a
    // differently named type; it goes in as the third constructor argument.
    com.selvevik.domain.search.usecase.GetSpacesForSearchUseCase getFilteredSpacesUseCase = targetScope.getInstance(com.selvevik.domain.search.usecase.GetSpacesForSearchUseCase.class);
    com.selvevik.domain.search.usecase.SearchInAllCategoriesUseCase searchInAllCategoriesUseCase = targetScope.getInstance(com.selvevik.domain.search.usecase.SearchInAllCategoriesUseCase.class);
    // Seven search use cases, one per result category, are fetched in a fixed order that matches
    // their positions in the constructor call below.
    com.selvevik.domain.search.usecase.SearchUsersUseCase searchUsersUseCase = targetScope.getInstance(com.selvevik.domain.search.usecase.SearchUsersUseCase.class);
    com.selvevik.domain.search.usecase.SearchGroupsUseCase searchGroupsUseCase = targetScope.getInstance(com.selvevik.domain.search.usecase.SearchGroupsUseCase.class);
    com.selvevik.domain.search.usecase.SearchChannelsUseCase searchChannelsUseCase = targetScope.getInstance(com.selvevik.domain.search.usecase.SearchChannelsUseCase.class);
    com.selvevik.domain.search.usecase.SearchLinksUseCase searchLinksUseCase = targetScope.getInstance(com.selvevik.domain.search.usecase.SearchLinksUseCase.class);
    com.selvevik.domain.search.usecase.SearchMediaUseCase searchMediaUseCase = targetScope.getInstance(com.selvevik.domain.search.usecase.SearchMediaUseCase.class);
    com.selvevik.domain.search.usecase.SearchMessagesUseCase searchMessagesUseCase = targetScope.getInstance(com.selvevik.domain.search.usecase.SearchMessagesUseCase.class);
    com.selvevik.domain.search.usecase.SearchFilesUseCase searchFilesUseCase = targetScope.getInstance(com.selvevik.domain.search.usecase.SearchFilesUseCase.class);
    // Saving and removing recently found items are two separate types, each resolved on its own
    // from the target scope.
    com.selvevik.domain.search.usecase.SaveToRecentlyFoundItemsUseCase saveToRecentlyFoundItemsUseCase = targetScope.getInstance(com.selvevik.domain.search.usecase.SaveToRecentlyFoundItemsUseCase.class);
    com.selvevik.domain.search.usecase.RemoveFromRecentlyFoundItemsUseCase removeFromRecentlyFoundItemsUseCase = targetScope.getInstance(com.selvevik.domain.search.usecase.RemoveFromRecentlyFoundItemsUseCase.class);
    com.selvevik.domain.chat.state.usecase.GetChatStateIdUseCase getChatStateIdUseCase = targetScope.getInstance(com.selvevik.domain.chat.state.usecase.GetChatStateIdUseCase.class);
    // Two routers are resolved here; both are passed to the view model next to each other, screen
    // router first.
    com.selvevik.ui.navigation.router.AppScreenRouter appScreenRouter = targetScope.getInstance(com.selvevik.ui.navigation.router.AppScreenRouter.class);
    com.selvevik.ui.navigation.router.ActionRouter actionRouter = targetScope.getInstance(com.selvevik.ui.navigation.router.ActionRouter.class);
    com.selvevik.domain.attachments.usecase.DownloadFileUseCase downloadFileUseCase = targetScope.getInstance(com.selvevik.domain.attachments.usecase.DownloadFileUseCase.class);
    com.selvevik.domain.attachments.usecase.CancelFileDownloadUseCase cancelFileDownloadUseCase = targetScope.getInstance(com.selvevik.domain.attachments.usecase.CancelFileDownloadUseCase.class);
    com.selvevik.domain.link.usecase.CanOpenLinkInternalUseCase canOpenLinkInternalUseCase = targetScope.getInstance(com.selvevik.domain.link.usecase.CanOpenLinkInternalUseCase.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    // Every argument is positional, so the order must track the constructor's parameters; if any
    // lookup above throws, this line is never reached and no view model is built.
    return new com.selvevik.ui.global.search.GlobalSearchCategoryViewModel(environment, getSelectedSpacesUseCase, getFilteredSpacesUseCase, searchInAllCategoriesUseCase, searchUsersUseCase, searchGroupsUseCase, searchChannelsUseCase, searchLinksUseCase, searchMediaUseCase, searchMessagesUseCase, searchFilesUseCase, saveToRecentlyFoundItemsUseCase, removeFromRecentlyFoundItemsUseCase, getChatStateIdUseCase, appScreenRouter, actionRouter, downloadFileUseCase, cancelFileDownloadUseCase, canOpenLinkInternalUseCase, exceptionHandler);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the incoming scope means no narrower or wider scope is chosen for the lookups in
    // createInstance.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // False reports no releasable marking for this view model to toothpick.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // False reports no scope annotation, so toothpick ties the view model to no particular scope
    // through this factory.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // False reports no singleton marking, so toothpick keeps no single shared instance of this
    // view model on the factory's account.
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // The two provides flags concern providers of this type; both return false here.
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
