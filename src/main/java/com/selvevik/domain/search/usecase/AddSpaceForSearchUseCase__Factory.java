/*
 * Gives the Toothpick injector AddSpaceForSearchUseCase instances built around a
 * SpacesForSearchRepository from the requesting scope; the save, remove and two get space
 * factories resolve the same repository type, so all of them share one binding.
 */
package com.selvevik.domain.search.usecase;

import com.selvevik.domain.search.SpacesForSearchRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class AddSpaceForSearchUseCase__Factory implements Factory<AddSpaceForSearchUseCase> {
  @Override
  public AddSpaceForSearchUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SpacesForSearchRepository repository = targetScope.getInstance(SpacesForSearchRepository.class);
    return new AddSpaceForSearchUseCase(repository);
  }

  /**
   * With every flag false the injector keeps no reference to the result, so each injection
   * triggers a fresh createInstance call.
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
