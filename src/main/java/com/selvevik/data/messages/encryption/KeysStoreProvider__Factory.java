/*
 * Creates a KeysStoreProvider by fetching the Environment and a KeysStoreByEnvironmentProvider
 * from the scope and passing both to its constructor. The second dependency is also resolved
 * through the scope, so resolving it may in turn require a Context and a JsonModelParser.
 */
package com.selvevik.data.messages.encryption;

import com.selvevik.data.messages.encryption.source.KeysStoreByEnvironmentProvider;
import com.selvevik.domain.environment.entity.Environment;

import toothpick.Factory;
import toothpick.Scope;

public final class KeysStoreProvider__Factory implements Factory<KeysStoreProvider> {
  public KeysStoreProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Environment environment = targetScope.getInstance(Environment.class);
    KeysStoreByEnvironmentProvider keysStoreByEnvironmentProvider = targetScope.getInstance(KeysStoreByEnvironmentProvider.class);
    return new KeysStoreProvider(environment, keysStoreByEnvironmentProvider);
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

  /**
   * Returning the incoming scope means dependencies are looked up where the request was made, not
   * redirected to another scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
