/*
 * Builds a PushMessageHandlersTracker for Toothpick from a PushMessagesSource, a
 * PushMessageHandlerProvider and an ExceptionHandler found in the requesting scope. Its
 * PushMessagesSource lookup may fall through to that type's no-argument factory, which is unscoped
 * as well.
 */
package com.selvevik.data.push.messages.handler;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class PushMessageHandlersTracker__Factory implements Factory<com.selvevik.data.push.messages.handler.PushMessageHandlersTracker> {
  @Override
  public com.selvevik.data.push.messages.handler.PushMessageHandlersTracker createInstance(Scope scope) {
    // getTargetScope returns its argument, so the three lookups start in the caller's scope.
    Scope parentScope = getTargetScope(scope);
    com.selvevik.data.push.messages.source.PushMessagesSource pushMessagesSource = (com.selvevik.data.push.messages.source.PushMessagesSource) parentScope.getInstance(com.selvevik.data.push.messages.source.PushMessagesSource.class);
    com.selvevik.data.push.messages.handler.PushMessageHandlerProvider pushMessageHandlerProvider = (com.selvevik.data.push.messages.handler.PushMessageHandlerProvider) parentScope.getInstance(com.selvevik.data.push.messages.handler.PushMessageHandlerProvider.class);
    // The exception handler is resolved last to match its place as the final constructor argument,
    // and any lookup that throws stops construction.
    com.selvevik.common.exception.ExceptionHandler exceptionHandler = (com.selvevik.common.exception.ExceptionHandler) parentScope.getInstance(com.selvevik.common.exception.ExceptionHandler.class);
    return new com.selvevik.data.push.messages.handler.PushMessageHandlersTracker(pushMessagesSource, pushMessageHandlerProvider, exceptionHandler);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags are false, so Toothpick neither caches nor releases the tracker.
   */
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
