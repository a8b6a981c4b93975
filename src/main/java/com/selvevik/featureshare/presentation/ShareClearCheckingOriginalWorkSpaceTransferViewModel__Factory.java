/*
 * Tells Toothpick how to build the view model that takes no constructor arguments. createInstance
 * never reads the scope it is given, and every annotation flag reports false, so each request gets
 * a new object that is not cached.
 */
package com.selvevik.featureshare.presentation;

import toothpick.Factory;
import toothpick.Scope;

public final class ShareClearCheckingOriginalWorkSpaceTransferViewModel__Factory implements Factory<ShareClearCheckingOriginalWorkSpaceTransferViewModel> {
  @Override
  public ShareClearCheckingOriginalWorkSpaceTransferViewModel createInstance(Scope scope) {
    // No dependencies are looked up, so building this object never touches the scope.
    return new ShareClearCheckingOriginalWorkSpaceTransferViewModel();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
