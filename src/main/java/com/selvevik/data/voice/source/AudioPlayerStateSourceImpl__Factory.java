/*
 * Supplies Toothpick with AudioPlayerStateSourceImpl, built around the AudioPlayer resolved from
 * the requesting scope.
 */
package com.selvevik.data.voice.source;

import com.selvevik.data.voice.player.AudioPlayer;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class AudioPlayerStateSourceImpl__Factory implements Factory<AudioPlayerStateSourceImpl> {
  @Override
  public AudioPlayerStateSourceImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Every flag here returns false, so this factory caches nothing. Whether separate state
    // sources observe the same player depends on how the scope binds AudioPlayer.
    AudioPlayer audioPlayer = targetScope.getInstance(AudioPlayer.class);
    return new AudioPlayerStateSourceImpl(audioPlayer);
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
