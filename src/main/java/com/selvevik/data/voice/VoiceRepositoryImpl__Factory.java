/*
 * Wires VoiceRepositoryImpl for Toothpick from four collaborators held in the requesting scope:
 * the audio player, the voice queue handler source, the player state source and the speed source.
 * createInstance resolves each one through getTargetScope, which simply returns the given scope,
 * then passes them to the constructor in that order. The flag methods all return false, so the
 * repository is not treated as scoped or singleton.
 */
package com.selvevik.data.voice;

import com.selvevik.data.voice.player.AudioPlayer;
import com.selvevik.data.voice.source.AudioPlayerStateSource;
import com.selvevik.data.voice.source.VoiceQueueHandlerSource;
import com.selvevik.data.voice.source.VoiceSpeedDataSource;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class VoiceRepositoryImpl__Factory implements Factory<VoiceRepositoryImpl> {
  @Override
  public VoiceRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AudioPlayer audioPlayer = targetScope.getInstance(AudioPlayer.class);
    VoiceQueueHandlerSource voiceQueueHandlerSource = targetScope.getInstance(VoiceQueueHandlerSource.class);
    AudioPlayerStateSource audioPlayerStateSource = targetScope.getInstance(AudioPlayerStateSource.class);
    VoiceSpeedDataSource voiceSpeedDataSource = targetScope.getInstance(VoiceSpeedDataSource.class);
    return new VoiceRepositoryImpl(audioPlayer, voiceQueueHandlerSource, audioPlayerStateSource, voiceSpeedDataSource);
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

  /**
   * With no singleton annotation reported, a fresh repository is built for every request.
   */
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
