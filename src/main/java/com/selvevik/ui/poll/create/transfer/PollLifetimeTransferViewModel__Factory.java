/*
 * Creates a PollLifetimeTransferViewModel for Toothpick with its no-argument constructor. It reads
 * nothing from the scope and reports false for every annotation flag, so no scope or singleton
 * marking is declared.
 */
package com.selvevik.ui.poll.create.transfer;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class PollLifetimeTransferViewModel__Factory implements Factory<PollLifetimeTransferViewModel> {
  @Override public PollLifetimeTransferViewModel createInstance(Scope scope) {
    // The scope goes unused here since construction takes no arguments.
    return new PollLifetimeTransferViewModel();
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
