/*
 * Supplies GetMainAuthWayUseCase instances to Toothpick: createInstance asks the scope for an
 * AuthWaysRepository and hands it to the constructor. Because getTargetScope returns its argument
 * and no singleton or releasable flag is set, each request produces a fresh object that is tied to
 * no particular scope.
 */
package com.selvevik.domain.auth.ways.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetMainAuthWayUseCase__Factory implements Factory<GetMainAuthWayUseCase> {
  @Override
  public GetMainAuthWayUseCase createInstance(Scope scope) {
    // Lookups go through getTargetScope, so dependencies come from the scope it names, which here
    // is the caller's own.
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(com.selvevik.domain.auth.ways.AuthWaysRepository.class);
    GetMainAuthWayUseCase getMainAuthWayUseCase = new GetMainAuthWayUseCase((com.selvevik.domain.auth.ways.AuthWaysRepository) parentImpl);
    return getMainAuthWayUseCase;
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
