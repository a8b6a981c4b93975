/*
 * Produces GetNetworkAvailabilityUseCase objects for Toothpick, each constructed around the
 * NetworkAvailabilityRepository that the requesting scope resolves; the factory keeps no state, so
 * two calls return two distinct use cases sharing whatever repository binding the scope holds.
 */
package com.selvevik.domain.network.availability.usecase;

import com.selvevik.domain.network.availability.NetworkAvailabilityRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetNetworkAvailabilityUseCase__Factory implements Factory<GetNetworkAvailabilityUseCase> {
  @Override
  public GetNetworkAvailabilityUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    NetworkAvailabilityRepository repository = targetScope.getInstance(NetworkAvailabilityRepository.class);
    return new GetNetworkAvailabilityUseCase(repository);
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
    // Returning the incoming scope unchanged keeps the repository lookup in createInstance bound
    // to the caller's scope.
    return scope;
  }
}
