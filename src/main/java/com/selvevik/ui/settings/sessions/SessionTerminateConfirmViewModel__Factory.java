/*
 * Builds a SessionTerminateConfirmViewModel for the Toothpick injector. It resolves two
 * session-termination use cases from the requesting scope and passes them to the constructor. The
 * other methods declare that no scope, singleton or releasable annotation applies.
 */
package com.selvevik.ui.settings.sessions;

import com.selvevik.domain.setting.session.usecase.TerminateAllOtherSessionsUseCase;
import com.selvevik.domain.setting.session.usecase.TerminateSessionUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class SessionTerminateConfirmViewModel__Factory implements Factory<SessionTerminateConfirmViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public SessionTerminateConfirmViewModel createInstance(Scope scope) {
    // getTargetScope returns its argument, so both use cases come from the scope that asked for
    // the view model.
    Scope targetScope = getTargetScope(scope);
    TerminateSessionUseCase terminateSessionUseCase = targetScope.getInstance(TerminateSessionUseCase.class);
    TerminateAllOtherSessionsUseCase terminateAllOtherSessionsUseCase = targetScope.getInstance(TerminateAllOtherSessionsUseCase.class);
    // The single-session use case is passed first and the all-other-sessions one second, matching
    // the constructor's parameter order.
    return new SessionTerminateConfirmViewModel(terminateSessionUseCase, terminateAllOtherSessionsUseCase);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // This and the four checks below all return false, so the view model is not treated as scoped,
    // singleton or releasable.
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
