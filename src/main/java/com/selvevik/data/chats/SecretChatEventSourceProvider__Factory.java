/*
 * Creates a SecretChatEventSourceProvider for Toothpick by resolving the Environment and a
 * SecretChatEventSourceKeyValueProvider from the requesting scope. Because getTargetScope returns
 * that scope and every annotation flag is false, the provider is both built in and resolved
 * against the scope that asks for it.
 */
package com.selvevik.data.chats;

import com.selvevik.data.chats.source.SecretChatEventSourceKeyValueProvider;
import com.selvevik.domain.environment.entity.Environment;

import toothpick.Factory;
import toothpick.Scope;

public final class SecretChatEventSourceProvider__Factory implements Factory<SecretChatEventSourceProvider> {
  @Override
  public SecretChatEventSourceProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Environment passed is the one bound in or above the requesting scope.
    return new SecretChatEventSourceProvider(
        targetScope.getInstance(Environment.class),
        targetScope.getInstance(SecretChatEventSourceKeyValueProvider.class)
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
