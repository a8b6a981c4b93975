/*
 * Builds an AutoDeletionIntroTransferViewModel for the Toothpick container with its no-argument
 * constructor, so the scope is never consulted during creation and each call yields a fresh
 * object. Every annotation check returns false, leaving the class unscoped, non-singleton and
 * non-releasable.
 */
package com.selvevik.ui.auto.messages.deletion;

import toothpick.Factory;
import toothpick.Scope;

public final class AutoDeletionIntroTransferViewModel__Factory implements Factory<AutoDeletionIntroTransferViewModel> {
  @Override
  public AutoDeletionIntroTransferViewModel createInstance(Scope scope) {
    return new AutoDeletionIntroTransferViewModel();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
