/*
 * Creates an AudioSwitchHandler from a Context, resolving both in the root scope rather than in
 * the requesting one.
 */
package com.selvevik.data.chats.calls.internal;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class AudioSwitchHandler__Factory implements Factory<AudioSwitchHandler> {

  public AudioSwitchHandler createInstance(final Scope scope) {
    final Scope targetScope = getTargetScope(scope);
    return new AudioSwitchHandler(
          (Context) targetScope.getInstance(Context.class)
        );
  }

  /**
   * Going to the root scope means the Context comes from the root even when a child scope asked
   * for the handler.
   */
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * Together with hasSingletonAnnotation returning true, this makes Toothpick keep one handler in
   * the scope returned above and share it with every caller.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }
}
