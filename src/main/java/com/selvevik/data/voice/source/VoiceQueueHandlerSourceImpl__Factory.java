/*
 * Produces VoiceQueueHandlerSourceImpl for Toothpick with its no-argument constructor, so the
 * scope is never consulted.
 */
package com.selvevik.data.voice.source;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class VoiceQueueHandlerSourceImpl__Factory implements Factory<VoiceQueueHandlerSourceImpl> {
  @Override
  public VoiceQueueHandlerSourceImpl createInstance(Scope scope) {
    // Each call creates a separate queue handler, because every flag returns false and the factory
    // stores nothing. Any sharing comes from how the scope binds the handler.
    return new VoiceQueueHandlerSourceImpl();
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
