/*
 * Creates a SecretChatEventSourceImpl for Toothpick through its no-argument constructor, so no
 * dependencies are looked up. All annotation flags return false, so the source is neither scoped
 * nor a singleton.
 */
package com.selvevik.data.chats.source;

import toothpick.Factory;
import toothpick.Scope;

public final class SecretChatEventSourceImpl__Factory implements Factory<SecretChatEventSourceImpl> {

  /**
   * The scope goes unused because the constructor takes no parameters.
   */
  public SecretChatEventSourceImpl createInstance(final Scope scope) {
    return new SecretChatEventSourceImpl();
  }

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
