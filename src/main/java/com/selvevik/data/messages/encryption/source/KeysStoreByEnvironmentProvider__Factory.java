/*
 * Creates a KeysStoreByEnvironmentProvider, which needs an Android Context and a JsonModelParser.
 * Both are resolved from the scope given to createInstance. KeysStoreProvider__Factory requests
 * this type, so building a KeysStoreProvider can trigger this construction.
 */
package com.selvevik.data.messages.encryption.source;

import android.content.Context;

import com.selvevik.network.utils.JsonModelParser;

import toothpick.Factory;
import toothpick.Scope;

public final class KeysStoreByEnvironmentProvider__Factory implements Factory<KeysStoreByEnvironmentProvider> {
  public KeysStoreByEnvironmentProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    JsonModelParser jsonModelParser = targetScope.getInstance(JsonModelParser.class);
    return new KeysStoreByEnvironmentProvider(context, jsonModelParser);
  }

  /**
   * A false here and in the checks below tells Toothpick the class carries no releasable, scope or
   * singleton annotation, so the factory keeps no instance.
   */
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

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
