/*
 * Builds a SessionPreferencesProvider from a Context and a Moshi resolved out of the Toothpick
 * scope. These are the same two dependencies SecurePinCodePreferencesProvider__Factory requests.
 * Each comes from one scope lookup, keyed by class with no qualifier.
 */
package com.selvevik.data.sessions;

import toothpick.Factory;
import toothpick.Scope;

public final class SessionPreferencesProvider__Factory implements Factory<SessionPreferencesProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public SessionPreferencesProvider createInstance(Scope scope) {
    Scope scopeWithAnnotations = getTargetScope(scope);
    android.content.Context localContext = (android.content.Context)scopeWithAnnotations.getInstance(android.content.Context.class);
    com.squareup.moshi.Moshi localMoshi = (com.squareup.moshi.Moshi)scopeWithAnnotations.getInstance(com.squareup.moshi.Moshi.class);
    return new SessionPreferencesProvider(localContext, localMoshi);
  }

  @Override
  public Scope getTargetScope(Scope scope) {

    Scope ret = scope;
    return ret;
  }

  /**
   * Returning false here and in the other flags tells Toothpick the class carries no releasable,
   * singleton or scope annotation.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
