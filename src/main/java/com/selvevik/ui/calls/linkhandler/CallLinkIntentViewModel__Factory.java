/*
 * Creates a CallLinkIntentViewModel from the injection scope, resolving its single
 * GetActiveEnvironmentUseCase dependency there and passing it to the constructor.
 */
package com.selvevik.ui.calls.linkhandler;

import com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class CallLinkIntentViewModel__Factory implements Factory<CallLinkIntentViewModel> {
  @Override
  public CallLinkIntentViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolved from the scope returned by getTargetScope, which is the caller's own scope, so that
    // scope must be able to supply this use case.
    GetActiveEnvironmentUseCase getActiveEnvironmentUseCase = targetScope.getInstance(GetActiveEnvironmentUseCase.class);
    return new CallLinkIntentViewModel(getActiveEnvironmentUseCase);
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
