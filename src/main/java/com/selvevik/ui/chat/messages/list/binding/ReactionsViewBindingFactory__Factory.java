/*
 * Toothpick factory that creates a new ReactionsViewBindingFactory on each call and supplies the
 * SelectModeAnimator found in the requesting scope.
 */
package com.selvevik.ui.chat.messages.list.binding;

import toothpick.Factory;
import toothpick.Scope;

public final class ReactionsViewBindingFactory__Factory implements Factory<ReactionsViewBindingFactory> {
  @Override
  public ReactionsViewBindingFactory createInstance(Scope scope) {
    Scope targetScope = scope;
    // The animator is resolved from the scope returned by getTargetScope, which is the one passed
    // in; no singleton, releasable or scope annotation is reported.
    com.selvevik.ui.chat.messages.select.SelectModeAnimator selectModeAnimator = getTargetScope(targetScope).getInstance(com.selvevik.ui.chat.messages.select.SelectModeAnimator.class);
    return new ReactionsViewBindingFactory(selectModeAnimator);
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
