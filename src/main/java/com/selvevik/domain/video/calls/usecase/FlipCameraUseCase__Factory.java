/*
 * Produces FlipCameraUseCase instances on demand for Toothpick, each built around the
 * VideoCallsRepository that the requesting scope resolves.
 */
package com.selvevik.domain.video.calls.usecase;

import com.selvevik.domain.video.calls.VideoCallsRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class FlipCameraUseCase__Factory implements Factory<FlipCameraUseCase> {
  /**
   * Runs once per injection; nothing is cached, because every annotation flag below answers false.
   */
  @Override
  public FlipCameraUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    VideoCallsRepository repository = targetScope.getInstance(VideoCallsRepository.class);
    return new FlipCameraUseCase(repository);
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
   * The target scope is the caller's own scope, not a scope chosen by annotation.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
