/*
 * Builds a ForwardViewModel for Toothpick from seven dependencies resolved in the scope passed in:
 * the Environment, a ChatStateId, the named message list, the forward-messages use case, two
 * environment use cases and an ExceptionHandler. Each call constructs a new view model, and every
 * annotation flag is false.
 */
package com.selvevik.ui.forward;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Besides the other lookups, this suppression covers the raw List resolved by name below, whose
 * element type the compiler cannot check.
 */
@SuppressWarnings("unchecked")
public final class ForwardViewModel__Factory implements Factory<com.selvevik.ui.forward.ForwardViewModel> {
  @Override
  public com.selvevik.ui.forward.ForwardViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The message list is found by the name "com.selvevik.forward.Messages", so the scope must
    // bind a List under exactly that name; its element type is not checked here.
    return new com.selvevik.ui.forward.ForwardViewModel(targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class), targetScope.getInstance(com.selvevik.domain.common.entity.ChatStateId.class), targetScope.getInstance(java.util.List.class, "com.selvevik.forward.Messages"), targetScope.getInstance(com.selvevik.domain.chat.messages.usecase.actions.ForwardMessagesUseCase.class), targetScope.getInstance(com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase.class), targetScope.getInstance(com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase.class), targetScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class));
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    // Lookups stay in the scope passed in, so the named message list must be reachable from it.
    return scope;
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
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
}
