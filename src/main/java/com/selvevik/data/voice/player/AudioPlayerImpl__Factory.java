/*
 * Creates AudioPlayerImpl for Toothpick, handing it the Context found in the requesting scope.
 */
package com.selvevik.data.voice.player;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class AudioPlayerImpl__Factory implements Factory<AudioPlayerImpl> {
  @Override
  public AudioPlayerImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Only one dependency is needed. It is read from getTargetScope, which returns the scope
    // passed in, so the player gets whichever Context that scope chain binds.
    Context context = targetScope.getInstance(Context.class);
    return new AudioPlayerImpl(context);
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
   * With no singleton flag set, every createInstance call makes a separate player instance.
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
