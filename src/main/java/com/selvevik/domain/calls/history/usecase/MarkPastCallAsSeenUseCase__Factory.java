/*
 * Creates MarkPastCallAsSeenUseCase for Toothpick with the CallsHistoryRepository bound in the
 * requesting scope. No annotation flag is set, so each request builds a new use case in that scope
 * rather than reusing a stored one.
 */
package com.selvevik.domain.calls.history.usecase;

import toothpick.Factory;
import toothpick.Scope;

public final class MarkPastCallAsSeenUseCase__Factory implements Factory<MarkPastCallAsSeenUseCase> {
  @Override
  public MarkPastCallAsSeenUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(com.selvevik.domain.calls.history.CallsHistoryRepository.class);
    MarkPastCallAsSeenUseCase markPastCallAsSeenUseCase = new MarkPastCallAsSeenUseCase((com.selvevik.domain.calls.history.CallsHistoryRepository) parentImpl);
    return markPastCallAsSeenUseCase;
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
    // Returning false means Toothpick does not keep the instance created above for later
    // injections.
    return false;
  }
}
