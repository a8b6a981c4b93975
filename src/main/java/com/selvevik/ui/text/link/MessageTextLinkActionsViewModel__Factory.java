/*
 * Builds a MessageTextLinkActionsViewModel for Toothpick by taking its three dependencies from the
 * requesting scope and passing them to the constructor. The flag methods all return false, so the
 * type has no scope, singleton or releasable annotation and this factory caches nothing.
 */
package com.selvevik.ui.text.link;

import toothpick.Factory;
import toothpick.Scope;

public final class MessageTextLinkActionsViewModel__Factory implements Factory<MessageTextLinkActionsViewModel> {

  @Override
  public MessageTextLinkActionsViewModel createInstance(Scope scope) {
    // Each dependency is looked up by class and passed by position, so the order here must match
    // the constructor's parameter list.
    Scope targetScope = getTargetScope(scope);
    com.selvevik.ui.navigation.router.ActionRouter actionRouter = targetScope.getInstance(com.selvevik.ui.navigation.router.ActionRouter.class);
    com.selvevik.ui.events.UIEventRouter uiEventRouter = targetScope.getInstance(com.selvevik.ui.events.UIEventRouter.class);
    com.selvevik.domain.link.usecase.CanOpenLinkInternalUseCase canOpenLinkInternalUseCase = targetScope.getInstance(com.selvevik.domain.link.usecase.CanOpenLinkInternalUseCase.class);
    return new MessageTextLinkActionsViewModel(actionRouter, uiEventRouter, canOpenLinkInternalUseCase);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
