/*
 * Creates GetUnavailableServerStateOnceUseCase instances for Toothpick. It resolves an
 * UnavailableServerRepository from the requesting scope and passes it to the constructor, so the
 * use case reads server state through that repository.
 */
package com.selvevik.domain.unavailable.server.usecase;

import com.selvevik.domain.unavailable.server.UnavailableServerRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetUnavailableServerStateOnceUseCase__Factory implements Factory<GetUnavailableServerStateOnceUseCase> {
  @Override
  public GetUnavailableServerStateOnceUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UnavailableServerRepository repository = targetScope.getInstance(UnavailableServerRepository.class);
    return new GetUnavailableServerStateOnceUseCase(repository);
  }

  /**
   * Every annotation check returns false, so Toothpick builds a new
   * GetUnavailableServerStateOnceUseCase for each injection and never caches it.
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
