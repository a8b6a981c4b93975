/*
 * Creates VoiceSpeedDataSourceImpl for Toothpick from the SharedPreferences and AudioPlayer bound
 * in the requesting scope.
 */
package com.selvevik.data.voice.source;

import android.content.SharedPreferences;

import com.selvevik.data.voice.player.AudioPlayer;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class VoiceSpeedDataSourceImpl__Factory implements Factory<VoiceSpeedDataSourceImpl> {
  @Override
  public VoiceSpeedDataSourceImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // SharedPreferences is resolved from the scope rather than opened here, so the speed source
    // uses whichever preferences instance that scope binds.
    SharedPreferences sharedPreferences = targetScope.getInstance(SharedPreferences.class);
    AudioPlayer audioPlayer = targetScope.getInstance(AudioPlayer.class);
    return new VoiceSpeedDataSourceImpl(sharedPreferences, audioPlayer);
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
   * All five flags return false, so there is no scope, singleton or releasable handling and every
   * request yields a new speed source.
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
