/*
 * Builds DeleteCallFromHistoryUseCase for Toothpick, taking its CallsHistoryRepository from the
 * scope passed to createInstance. The factory reports no scope, singleton or releasable
 * annotation, so Toothpick creates a new use case per request and has no cached one to release.
 */
package com.selvevik.domain.calls.history.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class DeleteCallFromHistoryUseCase__Factory implements Factory<DeleteCallFromHistoryUseCase> {
  @Override
  public DeleteCallFromHistoryUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    // The repository's own binding decides whether this use case shares one repository with the
    // other call history use cases.
    parentImpl = targetScope.getInstance(com.selvevik.domain.calls.history.CallsHistoryRepository.class);
    DeleteCallFromHistoryUseCase deleteCallFromHistoryUseCase = new DeleteCallFromHistoryUseCase((com.selvevik.domain.calls.history.CallsHistoryRepository) parentImpl);
    return deleteCallFromHistoryUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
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
}
