/*
 * Lets Toothpick build IntentHandlersSupervisorImpl by fetching an IntentHandlersProvider and an
 * AppScreenRouter from the supplied scope and passing them to the constructor. All annotation
 * flags are false, so no scope keeps the result and each request makes a new supervisor. The
 * provider and router it receives may still be shared if their own bindings are scoped.
 */
package com.selvevik.ui.intent.handler;

import toothpick.Factory;
import toothpick.Scope;

public final class IntentHandlersSupervisorImpl__Factory implements Factory<com.selvevik.ui.intent.handler.IntentHandlersSupervisorImpl> {
  @Override public com.selvevik.ui.intent.handler.IntentHandlersSupervisorImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.selvevik.ui.intent.handler.IntentHandlersProvider intentHandlersProvider = (com.selvevik.ui.intent.handler.IntentHandlersProvider) targetScope.getInstance(com.selvevik.ui.intent.handler.IntentHandlersProvider.class);
    com.selvevik.ui.navigation.router.AppScreenRouter appScreenRouter = (com.selvevik.ui.navigation.router.AppScreenRouter) targetScope.getInstance(com.selvevik.ui.navigation.router.AppScreenRouter.class);
    // The provider goes first and the router second, the positions the constructor expects.
    return new com.selvevik.ui.intent.handler.IntentHandlersSupervisorImpl(intentHandlersProvider, appScreenRouter);
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
