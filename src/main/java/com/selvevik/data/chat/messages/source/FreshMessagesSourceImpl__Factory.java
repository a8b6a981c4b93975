/*
 * Creates FreshMessagesSourceImpl for Toothpick through its no-argument constructor, so nothing is
 * read from the scope.
 */
package com.selvevik.data.chat.messages.source;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class FreshMessagesSourceImpl__Factory implements Factory<FreshMessagesSourceImpl> {
  /**
   * The scope argument is unused and each call returns a new object; because every flag below is
   * false, the factory asks Toothpick to cache none of them.
   */
  @Override public FreshMessagesSourceImpl createInstance(Scope scope) {
    return new FreshMessagesSourceImpl();
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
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
}
