/*
 * Builds GetAppUpdateStateUseCase for Toothpick. It resolves UpdateAppRepository, which lives in
 * this same package and so needs no import, from the given scope and passes it to the constructor.
 */
package com.selvevik.domain.update.app;

import toothpick.Factory;
import toothpick.Scope;

public final class GetAppUpdateStateUseCase__Factory implements Factory<GetAppUpdateStateUseCase> {
  @Override
  public GetAppUpdateStateUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolution fails here if UpdateAppRepository has no binding reachable from the scope.
    UpdateAppRepository repository = targetScope.getInstance(UpdateAppRepository.class);
    return new GetAppUpdateStateUseCase(repository);
  }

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
