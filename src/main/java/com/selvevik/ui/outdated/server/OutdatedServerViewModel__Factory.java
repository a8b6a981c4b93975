/*
 * Toothpick factory that builds an OutdatedServerViewModel by resolving its two use cases from the
 * scope it is given and passing them to the constructor. The scope is used unchanged, and every
 * annotation query returns false.
 */
package com.selvevik.ui.outdated.server;

import com.selvevik.domain.outdated.server.usecase.CheckOutdatedServerUseCase;
import com.selvevik.domain.outdated.server.usecase.GetOutdatedServerStateOnceUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class OutdatedServerViewModel__Factory implements Factory<OutdatedServerViewModel> {

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public OutdatedServerViewModel createInstance(Scope scope) {
    // getTargetScope returns its argument, so this reassignment leaves scope unchanged and both
    // lookups run against the caller's scope.
    scope = getTargetScope(scope);
    GetOutdatedServerStateOnceUseCase getOutdatedServerStateOnceUseCase = scope.getInstance(GetOutdatedServerStateOnceUseCase.class);
    CheckOutdatedServerUseCase checkOutdatedServerUseCase = scope.getInstance(CheckOutdatedServerUseCase.class);
    return new OutdatedServerViewModel(getOutdatedServerStateOnceUseCase, checkOutdatedServerUseCase);
  }
  /**
   * With all five flags false, the factory declares no scope, singleton or releasable behaviour,
   * and each createInstance call constructs a new view model.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
