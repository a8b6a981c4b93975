/*
 * Lets Toothpick build CanSendMessageToSavedChat with its no-argument constructor. The scope is
 * never read, nothing is retained between calls, and all five annotation queries answer false, so
 * no instance is shared.
 */
package com.selvevik.domain.chat.messages.usecase.rules;

import toothpick.Factory;
import toothpick.Scope;

public final class CanSendMessageToSavedChat__Factory implements Factory<CanSendMessageToSavedChat> {
  @Override
  public CanSendMessageToSavedChat createInstance(Scope scope) {
    return new CanSendMessageToSavedChat();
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
  public boolean hasScopeAnnotation() {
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
}
