/*
 * Supplies Toothpick with a ScreenIntentsProviderImpl built from the Context bound in the
 * requesting scope, with a new provider made on each createInstance call.
 */
package com.selvevik.chat.navigation;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class ScreenIntentsProviderImpl__Factory implements Factory<ScreenIntentsProviderImpl> {
  @Override
  public ScreenIntentsProviderImpl createInstance(Scope scope) {
    // getTargetScope is called inline and hands back the same scope, so the Context comes from
    // where the request was made.
    Context context = getTargetScope(scope).getInstance(Context.class);
    ScreenIntentsProviderImpl screenIntentsProviderImpl = new ScreenIntentsProviderImpl(context);
    return screenIntentsProviderImpl;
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
    // All five flags return false, so this factory gives Toothpick no scope, singleton or
    // releasable marking.
    return false;
  }
}
