/*
 * Constructs GetAudioDevicesUseCase for dependency injection by reading CallsRepository out of the
 * current scope and passing it to the constructor. Since no flag returns true, Toothpick treats
 * the class as unscoped and builds anew for each request.
 */
package com.selvevik.domain.calls.usecase;

import com.selvevik.domain.calls.CallsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GetAudioDevicesUseCase__Factory implements Factory<GetAudioDevicesUseCase> {
  @Override
  public GetAudioDevicesUseCase createInstance(Scope scope) {
    // The scope passes through unchanged, so the repository binding must be visible from the
    // caller's scope.
    Scope targetScope = getTargetScope(scope);
    CallsRepository callsRepository = targetScope.getInstance(CallsRepository.class);
    GetAudioDevicesUseCase getAudioDevicesUseCase = new GetAudioDevicesUseCase(callsRepository);
    return getAudioDevicesUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * Both provider flags being false means no provider caching wraps this factory.
   */
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

}
