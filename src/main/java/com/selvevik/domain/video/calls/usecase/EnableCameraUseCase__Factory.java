/*
 * Gives Toothpick a way to build EnableCameraUseCase, handing it the VideoCallsRepository resolved
 * from the scope that asked.
 */
package com.selvevik.domain.video.calls.usecase;

import com.selvevik.domain.video.calls.VideoCallsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class EnableCameraUseCase__Factory implements Factory<EnableCameraUseCase> {
  @Override
  public EnableCameraUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolution walks from this scope up through its parents, so the nearest binding of
    // VideoCallsRepository wins.
    VideoCallsRepository repository = targetScope.getInstance(VideoCallsRepository.class);
    return new EnableCameraUseCase(repository);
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

  /**
   * With no singleton or scope flag, a new use case is made for each injection.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
