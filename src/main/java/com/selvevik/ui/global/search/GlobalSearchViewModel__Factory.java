/*
 * Builds a GlobalSearchViewModel for the toothpick injector. createInstance resolves ten
 * dependencies from the scope given back by getTargetScope, which is the incoming scope, and hands
 * them to the constructor in lookup order. They cover selected and searchable spaces, recently
 * found items, a feature flag check, the active environment and an exception handler. All five
 * annotation flags return false.
 */
package com.selvevik.ui.global.search;

import toothpick.Factory;
import toothpick.Scope;

public final class GlobalSearchViewModel__Factory implements Factory<com.selvevik.ui.global.search.GlobalSearchViewModel> {

  @Override
  public com.selvevik.ui.global.search.GlobalSearchViewModel createInstance(Scope scope) {
    // Each of the ten lookups uses this scope, which is the caller's scope, fetched once up front.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.account.spaces.usecase.GetSelectedSpacesUseCase getSelectedSpacesUseCase = targetScope.getInstance(com.selvevik.domain.account.spaces.usecase.GetSelectedSpacesUseCase.class);
    // Getting, syncing and removing recently found items are three separate use case types, each
    // resolved on its own.
    com.selvevik.domain.search.usecase.GetRecentlyFoundItemsUseCase getRecentlyFoundItemsUseCase = targetScope.getInstance(com.selvevik.domain.search.usecase.GetRecentlyFoundItemsUseCase.class);
    com.selvevik.domain.search.usecase.GetSpacesForNoDeleteUseCase getSpacesForNoDeleteUseCase = targetScope.getInstance(com.selvevik.domain.search.usecase.GetSpacesForNoDeleteUseCase.class);
    com.selvevik.domain.search.usecase.SyncRecentlyFoundItemsUseCase syncRecentlyFoundItemsUseCase = targetScope.getInstance(com.selvevik.domain.search.usecase.SyncRecentlyFoundItemsUseCase.class);
    com.selvevik.domain.search.usecase.RemoveFromRecentlyFoundItemsUseCase removeFromRecentlyFoundItemsUseCase = targetScope.getInstance(com.selvevik.domain.search.usecase.RemoveFromRecentlyFoundItemsUseCase.class);
    // The local named getFilteredSpacesUseCase holds a GetSpacesForSearchUseCase and goes in as
    // the sixth constructor argument.
    com.selvevik.domain.search.usecase.GetSpacesForSearchUseCase getFilteredSpacesUseCase = targetScope.getInstance(com.selvevik.domain.search.usecase.GetSpacesForSearchUseCase.class);
    // The feature flag use case comes from its own package but is resolved the same way as the
    // rest.
    com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase getFeatureEnabledUseCase = targetScope.getInstance(com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase.class);
    com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase getActiveEnvironmentUseCase = targetScope.getInstance(com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase.class);
    com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase setWorkspaceInActiveEnvironmentUseCase = targetScope.getInstance(com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase.class);
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    // Positional arguments follow the lookup order; if any getInstance call above throws, no view
    // model is created.
    return new com.selvevik.ui.global.search.GlobalSearchViewModel(getSelectedSpacesUseCase, getRecentlyFoundItemsUseCase, getSpacesForNoDeleteUseCase, syncRecentlyFoundItemsUseCase, removeFromRecentlyFoundItemsUseCase, getFilteredSpacesUseCase, getFeatureEnabledUseCase, getActiveEnvironmentUseCase, setWorkspaceInActiveEnvironmentUseCase, exceptionHandler);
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
    // False reports no scope annotation for this view model.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // False reports no singleton marking, so toothpick does not hold one shared instance of it on
    // this factory's account.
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
