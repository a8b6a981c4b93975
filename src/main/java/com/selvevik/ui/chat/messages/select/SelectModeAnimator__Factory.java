/*
 * Supplies SelectModeAnimator instances to Toothpick through the no-argument constructor. Nothing
 * is injected, and with every flag false each createInstance call returns a fresh animator.
 */
package com.selvevik.ui.chat.messages.select;

import toothpick.Factory;
import toothpick.Scope;

public final class SelectModeAnimator__Factory implements Factory<SelectModeAnimator> {
  @Override
  public SelectModeAnimator createInstance(Scope scope) {
    // The scope parameter is unused because the animator has no dependencies.
    return new SelectModeAnimator();
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
