/*
 * Builds a CallStartedPushHandler from a call-status data source and a remote logger, both looked
 * up in the scope and passed in constructor order. With every flag false, the handler is not
 * cached as a singleton by this factory.
 */
package com.selvevik.data.calls.notification;

import toothpick.Factory;
import toothpick.Scope;

public final class CallStartedPushHandler__Factory implements Factory<CallStartedPushHandler> {
  public CallStartedPushHandler createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This asks for the CallStatusDataSource type, not CallStatusDataSourceImpl, so the scope's
    // binding for that type decides which object arrives.
    com.selvevik.data.calls.source.CallStatusDataSource callStatusDataSource = targetScope.getInstance(com.selvevik.data.calls.source.CallStatusDataSource.class);
    com.selvevik.common.RemoteLogger remoteLogger = targetScope.getInstance(com.selvevik.common.RemoteLogger.class);
    return new CallStartedPushHandler(callStatusDataSource, remoteLogger);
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
}
