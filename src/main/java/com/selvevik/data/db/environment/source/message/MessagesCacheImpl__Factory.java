/*
 * Builds MessagesCacheImpl objects with the no-argument constructor; nothing is resolved, so the
 * scope argument is unused and getTargetScope is never called from createInstance.
 */
package com.selvevik.data.db.environment.source.message;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class MessagesCacheImpl__Factory implements Factory<MessagesCacheImpl> {
  @Override
  public MessagesCacheImpl createInstance(Scope scope) {
    return new MessagesCacheImpl();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * With no singleton flag the factory keeps no instance, so one cache shared by the sources that
   * ask for MessagesCache relies on the scope binding.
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
