/*
 * Supplies Toothpick with an EncryptionPreferencesProvider built from the Android Context and the
 * Moshi instance found in the injecting scope. No singleton or scope flag is set, so each request
 * constructs a new provider.
 */
package com.selvevik.network.encryption;

import android.content.Context;

import com.squareup.moshi.Moshi;

import toothpick.Factory;
import toothpick.Scope;

public final class EncryptionPreferencesProvider__Factory implements Factory<EncryptionPreferencesProvider> {
  @Override
  public EncryptionPreferencesProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Context and Moshi are fetched from the caller's own scope, so both must be bound there or in
    // one of its parents.
    return new EncryptionPreferencesProvider(
        targetScope.getInstance(Context.class), 
        targetScope.getInstance(Moshi.class));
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
