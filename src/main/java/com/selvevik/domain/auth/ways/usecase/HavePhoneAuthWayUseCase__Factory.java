/*
 * Builds HavePhoneAuthWayUseCase objects on demand for Toothpick, taking the single
 * AuthWaysRepository dependency from the current scope. With all five has-flags false, nothing is
 * cached, so two injections get two instances; they may share one repository if the scope binds it
 * as a singleton.
 */
package com.selvevik.domain.auth.ways.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class HavePhoneAuthWayUseCase__Factory implements Factory<HavePhoneAuthWayUseCase> {
  @Override
  public HavePhoneAuthWayUseCase createInstance(Scope scope) {
    // Since getTargetScope returns its argument, resolution happens in whatever scope asked for
    // this use case.
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(com.selvevik.domain.auth.ways.AuthWaysRepository.class);
    HavePhoneAuthWayUseCase havePhoneAuthWayUseCase = new HavePhoneAuthWayUseCase((com.selvevik.domain.auth.ways.AuthWaysRepository) parentImpl);
    return havePhoneAuthWayUseCase;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
