/*
 * Builds SeekVoiceUseCase for Toothpick from the VoiceRepository that the requesting scope
 * resolves.
 */
package com.selvevik.domain.voice.usecase;

import com.selvevik.domain.voice.VoiceRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class SeekVoiceUseCase__Factory implements Factory<SeekVoiceUseCase> {
  @Override
  public SeekVoiceUseCase createInstance(Scope scope) {
    // The target scope is the incoming one, so a child scope's binding of VoiceRepository takes
    // precedence over a parent's.
    Scope targetScope = getTargetScope(scope);
    VoiceRepository repository = targetScope.getInstance(VoiceRepository.class);
    return new SeekVoiceUseCase(repository);
  }

  /**
   * All flags are false: a new use case is built for each injection and never cached.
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
