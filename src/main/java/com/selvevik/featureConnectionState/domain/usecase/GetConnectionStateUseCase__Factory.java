/*
 * Supplies Toothpick with GetConnectionStateUseCase instances. It pulls an
 * SSEConnectionStateRepository and a GetNetworkAvailabilityUseCase from the requesting scope and
 * hands them to the constructor in that order. getTargetScope keeps the scope it is given, and all
 * five annotation flags are false, so no caching, release or scope pinning applies.
 */
package com.selvevik.featureConnectionState.domain.usecase;

import com.selvevik.domain.network.availability.usecase.GetNetworkAvailabilityUseCase;
import com.selvevik.featureConnectionState.domain.SSEConnectionStateRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetConnectionStateUseCase__Factory implements Factory<GetConnectionStateUseCase> {
  @Override
  public GetConnectionStateUseCase createInstance(Scope scope) {
    Scope toothpick_scope = getTargetScope(scope);
    // The repository is requested by its interface type, so the scope must hold a binding that
    // maps SSEConnectionStateRepository to a concrete class.
    SSEConnectionStateRepository sseConnectionStateRepository = toothpick_scope.getInstance(SSEConnectionStateRepository.class);
    GetNetworkAvailabilityUseCase getNetworkAvailabilityUseCase = toothpick_scope.getInstance(GetNetworkAvailabilityUseCase.class);
    return new GetConnectionStateUseCase(sseConnectionStateRepository, getNetworkAvailabilityUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
