/*
 * Builds VoiceMapperImpl for Toothpick from four scope lookups: an ExceptionHandler, a
 * FileStateMapper, the AudioPlayerStateSource and the VoiceSpeedDataSource. createInstance asks
 * getTargetScope which scope to use and gets back the one it was given. It then resolves the four
 * dependencies in constructor order and returns the new mapper. All annotation checks return
 * false.
 */
package com.selvevik.data.attachments.mapper;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.voice.source.AudioPlayerStateSource;
import com.selvevik.data.voice.source.VoiceSpeedDataSource;

import toothpick.Factory;
import toothpick.Scope;

public final class VoiceMapperImpl__Factory implements Factory<VoiceMapperImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public VoiceMapperImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new VoiceMapperImpl(
        targetScope.getInstance(ExceptionHandler.class),
        targetScope.getInstance(FileStateMapper.class),
        targetScope.getInstance(AudioPlayerStateSource.class),
        targetScope.getInstance(VoiceSpeedDataSource.class)
    );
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  /**
   * The mapper is not tied to any named scope.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
