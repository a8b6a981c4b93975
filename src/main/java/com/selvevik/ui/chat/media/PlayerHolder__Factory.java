/*
 * Lets Toothpick build a PlayerHolder. createInstance looks up an Android Context in the given
 * scope and passes it to the constructor. The annotation flags all return false, so the instance
 * is not scoped or cached.
 */
package com.selvevik.ui.chat.media;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public final class PlayerHolder__Factory implements Factory<PlayerHolder> {
  @Override
  public PlayerHolder createInstance(Scope scope) {
    Scope scope_ = getTargetScope(scope);
    // The scope or one of its parents must bind Context. Which Context the holder receives depends
    // on that binding.
    Context context = scope_.getInstance(Context.class);
    PlayerHolder playerHolder = new PlayerHolder(context);
    return playerHolder;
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

}
