/*
 * Builds VoiceSpeedDataSourceProvider for Toothpick from an Android Context and an AudioPlayer
 * taken from the requesting scope. getTargetScope returns that same scope, and all the annotation
 * flags are false, so the factory itself caches nothing.
 */
package com.selvevik.data.voice;

import android.content.Context;

import com.selvevik.data.voice.player.AudioPlayer;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class VoiceSpeedDataSourceProvider__Factory implements Factory<VoiceSpeedDataSourceProvider> {
  @Override
  public VoiceSpeedDataSourceProvider createInstance(Scope scope) {
    // Context is resolved like any other dependency, so the scope chain must bind it. The provider
    // receives whichever Context and player that chain supplies.
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    AudioPlayer audioPlayer = targetScope.getInstance(AudioPlayer.class);
    return new VoiceSpeedDataSourceProvider(context, audioPlayer);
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
