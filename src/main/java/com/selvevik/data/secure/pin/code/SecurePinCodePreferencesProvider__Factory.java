/*
 * Supplies Toothpick with a SecurePinCodePreferencesProvider built from a Context and a Moshi,
 * both fetched from the scope given to createInstance. The remaining methods describe the binding:
 * the scope is not changed and no annotation flag is set.
 */
package com.selvevik.data.secure.pin.code;

import toothpick.Factory;
import toothpick.Scope;

public final class SecurePinCodePreferencesProvider__Factory implements Factory<SecurePinCodePreferencesProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public SecurePinCodePreferencesProvider createInstance(Scope scope) {
    Scope scopeWithAnnotations = getTargetScope(scope);
    // Dependencies are fetched in the constructor's parameter order, Context first and Moshi
    // second, keyed only by class with no name qualifier.
    android.content.Context localContext = (android.content.Context)scopeWithAnnotations.getInstance(android.content.Context.class);
    com.squareup.moshi.Moshi localMoshi = (com.squareup.moshi.Moshi)scopeWithAnnotations.getInstance(com.squareup.moshi.Moshi.class);
    return new SecurePinCodePreferencesProvider(localContext, localMoshi);
  }

  @Override
  public Scope getTargetScope(Scope scope) {

    Scope ret = scope;
    return ret;
  }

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
