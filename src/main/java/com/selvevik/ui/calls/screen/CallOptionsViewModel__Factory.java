/*
 * Creates a CallOptionsViewModel through its no-argument constructor, so createInstance never
 * reads the scope it receives. The annotation methods all return false, leaving the view model
 * unscoped and not a singleton.
 */
package com.selvevik.ui.calls.screen;

import toothpick.Factory;
import toothpick.Scope;

public final class CallOptionsViewModel__Factory implements Factory<CallOptionsViewModel> {
  @Override
  public CallOptionsViewModel createInstance(Scope scope) {
    return new CallOptionsViewModel();
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
