/*
 * Supplies Toothpick with GetUnavailableServerStateUseCase objects. It looks up the same
 * UnavailableServerRepository type as GetUnavailableServerStateOnceUseCase__Factory and injects it
 * through the constructor.
 */
package com.selvevik.domain.unavailable.server.usecase;

import com.selvevik.domain.unavailable.server.UnavailableServerRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetUnavailableServerStateUseCase__Factory implements Factory<GetUnavailableServerStateUseCase> {
  @Override
  public GetUnavailableServerStateUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UnavailableServerRepository repository = targetScope.getInstance(UnavailableServerRepository.class);
    return new GetUnavailableServerStateUseCase(repository);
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

  /**
   * The scope passes through unchanged, so both server-state use cases resolve the repository from
   * whatever scope requests them.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
