/*
 * Builds an SSESupervisorHandler for Toothpick by resolving six collaborators from the requesting
 * scope: the SSE data source, an exception handler, system-event and group-event confirmation
 * managers, the session data source and an SSEHandlerProvider from this package. All flag methods
 * return false, so the handler is unscoped and created in the caller's scope.
 */
package com.soltetix.data.sse.processing;

import com.selvevik.common.exception.ExceptionHandler;
import com.selvevik.data.sessions.source.SessionDataSource;
import com.selvevik.data.sse.confirmation.GroupEventsConfirmationManager;
import com.selvevik.data.sse.confirmation.SystemEventsConfirmationManager;
import com.selvevik.data.sse.source.SSEDataSource;

import toothpick.Factory;
import toothpick.Scope;

public final class SSESupervisorHandler__Factory implements Factory<SSESupervisorHandler> {
  public SSESupervisorHandler createInstance(Scope scope) {
    // SSEHandlerProvider is resolved like any other dependency, so its own construction happens
    // inside this call. GroupEventsConfirmationManager is also requested by
    // SpaceStateEventsProcessor__Factory, and both receive whatever the scope binds for it.
    Scope targetScope = getTargetScope(scope);
    return
      new SSESupervisorHandler(
        (SSEDataSource)
          targetScope.getInstance(SSEDataSource.class),
        (ExceptionHandler)
          targetScope.getInstance(ExceptionHandler.class),
        (SystemEventsConfirmationManager)
          targetScope.getInstance(SystemEventsConfirmationManager.class),
        (GroupEventsConfirmationManager)
          targetScope.getInstance(GroupEventsConfirmationManager.class),
        (SessionDataSource)
          targetScope.getInstance(SessionDataSource.class),
        (SSEHandlerProvider)
          targetScope.getInstance(SSEHandlerProvider.class)
    );
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
