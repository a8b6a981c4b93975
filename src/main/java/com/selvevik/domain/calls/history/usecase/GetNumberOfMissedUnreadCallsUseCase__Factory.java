/*
 * Provides GetNumberOfMissedUnreadCallsUseCase to Toothpick by resolving a CallsHistoryRepository
 * from the caller's scope and passing it to the constructor. With every annotation flag false,
 * Toothpick treats the result as a plain unscoped object and builds another one on each injection.
 */
package com.selvevik.domain.calls.history.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class GetNumberOfMissedUnreadCallsUseCase__Factory implements Factory<GetNumberOfMissedUnreadCallsUseCase> {
  @Override
  public GetNumberOfMissedUnreadCallsUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(com.selvevik.domain.calls.history.CallsHistoryRepository.class);
    // The cast relies on the scope's binding for CallsHistoryRepository producing an object of
    // that type; otherwise a ClassCastException is thrown here.
    GetNumberOfMissedUnreadCallsUseCase getNumberOfMissedUnreadCallsUseCase = new GetNumberOfMissedUnreadCallsUseCase((com.selvevik.domain.calls.history.CallsHistoryRepository) parentImpl);
    return getNumberOfMissedUnreadCallsUseCase;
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
