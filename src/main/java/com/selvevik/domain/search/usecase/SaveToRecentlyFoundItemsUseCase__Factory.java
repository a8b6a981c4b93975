/*
 * Produces SaveToRecentlyFoundItemsUseCase for Toothpick, handing it the RecentlyRepository
 * resolved from the requesting scope; entries it stores go through the same repository type that
 * the get and remove recently-found use cases are built with.
 */
package com.selvevik.domain.search.usecase;

import com.selvevik.domain.search.RecentlyRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class SaveToRecentlyFoundItemsUseCase__Factory implements Factory<SaveToRecentlyFoundItemsUseCase> {
  @Override
  public SaveToRecentlyFoundItemsUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    RecentlyRepository repository = targetScope.getInstance(RecentlyRepository.class);
    return new SaveToRecentlyFoundItemsUseCase(repository);
  }

  /**
   * With all flags false the result is never cached by the injector, so each injection calls
   * createInstance and gets a separate object.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
