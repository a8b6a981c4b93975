/*
 * Supplies Toothpick with PushMessagesEventSourceImpl instances. The class needs no dependencies,
 * so createInstance ignores the scope entirely and just calls the no-argument constructor.
 */
package com.selvevik.featureNotificationMessage.data;

import toothpick.Factory;
import toothpick.Scope;

public final class PushMessagesEventSourceImpl__Factory implements Factory<PushMessagesEventSourceImpl> {
  @Override
  public PushMessagesEventSourceImpl createInstance(Scope scope) {
    return new PushMessagesEventSourceImpl();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // With this false, sharing one event source across the handlers and the repository relies on
    // how PushMessagesEventSource is bound, not on this factory.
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
