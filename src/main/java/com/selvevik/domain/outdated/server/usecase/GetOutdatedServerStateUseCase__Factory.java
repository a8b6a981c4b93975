/*
 * Creates GetOutdatedServerStateUseCase for Toothpick by resolving an OutdatedServerRepository in
 * the requesting scope and passing it to the constructor; no instance is retained, so repeated
 * injections give separate use case objects.
 */
package com.selvevik.domain.outdated.server.usecase;

import com.selvevik.domain.outdated.server.OutdatedServerRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetOutdatedServerStateUseCase__Factory implements Factory<GetOutdatedServerStateUseCase> {
  @Override
  public GetOutdatedServerStateUseCase createInstance(Scope scope) {
    // getTargetScope is consulted first and simply returns the scope passed in, so changing it
    // would move the repository lookup to another scope.
    Scope targetScope = getTargetScope(scope);
    OutdatedServerRepository repository = targetScope.getInstance(OutdatedServerRepository.class);
    return new GetOutdatedServerStateUseCase(repository);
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
