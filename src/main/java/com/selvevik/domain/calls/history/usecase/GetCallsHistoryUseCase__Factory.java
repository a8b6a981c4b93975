/*
 * Creates GetCallsHistoryUseCase instances for Toothpick, each built around the
 * CallsHistoryRepository that the requesting scope resolves. Since getTargetScope hands back its
 * argument and all flags are false, the instance lives in no particular scope and is not reused.
 */
package com.selvevik.domain.calls.history.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetCallsHistoryUseCase__Factory implements Factory<GetCallsHistoryUseCase> {
  @Override
  public GetCallsHistoryUseCase createInstance(Scope scope) {
    // Going through getTargetScope means the repository is looked up in the scope that method
    // selects, which is the one passed in.
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(com.selvevik.domain.calls.history.CallsHistoryRepository.class);
    GetCallsHistoryUseCase getCallsHistoryUseCase = new GetCallsHistoryUseCase((com.selvevik.domain.calls.history.CallsHistoryRepository) parentImpl);
    return getCallsHistoryUseCase;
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
