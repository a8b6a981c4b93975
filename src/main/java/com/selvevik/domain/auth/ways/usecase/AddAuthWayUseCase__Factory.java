/*
 * Creates an AddAuthWayUseCase for Toothpick by resolving an AuthWaysRepository from the scope it
 * is handed and passing it to the constructor. Every annotation flag returns false, so Toothpick
 * treats the result as unscoped and not a singleton, and builds a new one on each request.
 */
package com.selvevik.domain.auth.ways.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class AddAuthWayUseCase__Factory implements Factory<AddAuthWayUseCase> {
  @Override
  public AddAuthWayUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    // The cast below holds only if this scope's binding for AuthWaysRepository yields that type.
    parentImpl = targetScope.getInstance(com.selvevik.domain.auth.ways.AuthWaysRepository.class);
    AddAuthWayUseCase addAuthWayUseCase = new AddAuthWayUseCase((com.selvevik.domain.auth.ways.AuthWaysRepository) parentImpl);
    return addAuthWayUseCase;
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
