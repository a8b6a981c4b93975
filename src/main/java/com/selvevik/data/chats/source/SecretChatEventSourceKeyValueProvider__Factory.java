/*
 * Creates a SecretChatEventSourceKeyValueProvider for Toothpick through its no-argument
 * constructor, so nothing is looked up in the scope. All annotation flags return false, so the
 * provider is neither scoped nor a singleton.
 */
package com.selvevik.data.chats.source;

import toothpick.Factory;
import toothpick.Scope;

public final class SecretChatEventSourceKeyValueProvider__Factory implements Factory<SecretChatEventSourceKeyValueProvider> {

  /**
   * The scope parameter is ignored because the provider has no constructor dependencies.
   */
  public SecretChatEventSourceKeyValueProvider createInstance(final Scope scope) {
    return new SecretChatEventSourceKeyValueProvider();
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
