/*
 * Toothpick factory that builds AllPageOpenTransferViewModel with its no-argument constructor and
 * ignores the scope passed in. The target scope is the caller's own, and every annotation flag is
 * false, so each createInstance call returns a new, unscoped instance.
 */
package com.selvevik.ui.global.search.categories.all;

import toothpick.Factory;
import toothpick.Scope;

public final class AllPageOpenTransferViewModel__Factory implements Factory<AllPageOpenTransferViewModel> {

  @Override
  public AllPageOpenTransferViewModel createInstance(Scope scope) {
    return new AllPageOpenTransferViewModel();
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
  public boolean hasSingletonAnnotation() {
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
}
