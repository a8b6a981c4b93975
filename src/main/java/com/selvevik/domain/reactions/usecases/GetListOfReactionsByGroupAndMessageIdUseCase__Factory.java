/*
 * Makes GetListOfReactionsByGroupAndMessageIdUseCase instances for the Toothpick injector,
 * resolving a ReactionsRepository from the scope that asks and injecting it through the
 * constructor, with no caching or scoping of the created object.
 */
package com.selvevik.domain.reactions.usecases;

import com.selvevik.domain.reactions.ReactionsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetListOfReactionsByGroupAndMessageIdUseCase__Factory implements Factory<GetListOfReactionsByGroupAndMessageIdUseCase> {
  @Override
  public GetListOfReactionsByGroupAndMessageIdUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ReactionsRepository reactionsRepository = targetScope.getInstance(ReactionsRepository.class);
    return new GetListOfReactionsByGroupAndMessageIdUseCase(reactionsRepository);
  }

  /**
   * These flags all report false, marking the binding as unscoped and non-releasable, so the
   * injector calls createInstance for each injection point.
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
