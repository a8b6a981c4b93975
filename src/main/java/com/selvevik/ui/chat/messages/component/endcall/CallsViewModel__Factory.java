/*
 * Creates a CallsViewModel for Toothpick by resolving its eight collaborators from the requesting
 * scope and passing them to the constructor in order. Every annotation flag returns false, so
 * Toothpick neither caches the result as a singleton nor pins it to a named scope. Each
 * createInstance call therefore builds a fresh view model wired to whatever scope asked for it.
 */
package com.selvevik.ui.chat.messages.component.endcall;

import toothpick.Factory;
import toothpick.Scope;

public final class CallsViewModel__Factory implements Factory<CallsViewModel> {
  @Override
  public CallsViewModel createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so scope-specific bindings such as
    // ChatStateId resolve from the caller's scope or its parents.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    com.selvevik.domain.common.entity.ChatStateId chatStateId = targetScope.getInstance(com.selvevik.domain.common.entity.ChatStateId.class);
    com.selvevik.domain.calls.usecase.CanStartCallUseCase canStartCallUseCase = targetScope.getInstance(com.selvevik.domain.calls.usecase.CanStartCallUseCase.class);
    com.selvevik.ui.navigation.router.AppScreenRouter appScreenRouter = targetScope.getInstance(com.selvevik.ui.navigation.router.AppScreenRouter.class);
    com.selvevik.ui.navigation.router.DialogRouter dialogRouter = targetScope.getInstance(com.selvevik.ui.navigation.router.DialogRouter.class);
    com.selvevik.domain.chat.state.usecase.GetChatUseCase getChatUseCase = targetScope.getInstance(com.selvevik.domain.chat.state.usecase.GetChatUseCase.class);
    com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase getActiveCallStatusUseCase = targetScope.getInstance(com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase.class);
    com.selvevik.ui.events.UIEventRouter uIEventRouter = targetScope.getInstance(com.selvevik.ui.events.UIEventRouter.class);
    // Arguments are positional and must match the constructor's parameter order. All eight types
    // differ, so a swapped argument fails to compile instead of binding the wrong dependency.
    return new CallsViewModel(
       environment,
       chatStateId,
       canStartCallUseCase,
       appScreenRouter,
       dialogRouter,
       getChatUseCase,
       getActiveCallStatusUseCase,
       uIEventRouter
    );
  }
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  /**
   * A false result means Toothpick does not remember this instance, so two injections in one scope
   * get two separate view models.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
