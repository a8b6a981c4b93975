/*
 * Builds a TextScaleHelper for the Toothpick injector from a single Context taken from the calling
 * scope. Every flag method answers false, so no scope or singleton handling applies and each
 * createInstance call constructs a new helper.
 */
package com.selvevik.ui.kit;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class TextScaleHelper__Factory implements Factory<TextScaleHelper> {
  @Override public TextScaleHelper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolved from the scope the factory was called with, because getTargetScope returns that
    // scope unchanged.
    Context param0 = targetScope.getInstance(Context.class);
    return new TextScaleHelper(param0);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() { return false; }

  @Override public boolean hasSingletonAnnotation() { return false; }
}
