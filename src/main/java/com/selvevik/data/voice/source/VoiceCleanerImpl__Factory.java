/*
 * Builds VoiceCleanerImpl for Toothpick from the voice queue handler source, the AudioPlayer and
 * the VoiceTracker resolved in the requesting scope. getTargetScope returns that scope unchanged
 * and every flag is false, so the factory keeps no instance.
 */
package com.selvevik.data.voice.source;

import com.selvevik.data.voice.player.AudioPlayer;
import com.selvevik.data.voice.tracker.VoiceTracker;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class VoiceCleanerImpl__Factory implements Factory<VoiceCleanerImpl> {
  @Override
  public VoiceCleanerImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // These lookups mirror the ones VoiceRepositoryImpl__Factory makes for the queue handler and
    // the player. Within one scope, both factories receive whatever the same bindings return.
    VoiceQueueHandlerSource voiceQueueHandlerSource = targetScope.getInstance(VoiceQueueHandlerSource.class);
    AudioPlayer audioPlayer = targetScope.getInstance(AudioPlayer.class);
    VoiceTracker voiceTracker = targetScope.getInstance(VoiceTracker.class);
    return new VoiceCleanerImpl(voiceQueueHandlerSource, audioPlayer, voiceTracker);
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
