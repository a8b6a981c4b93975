/*
 * Creates SecurePinCodeRepositoryImpl instances whose single dependency, a SecureCodePreferences,
 * comes from the Toothpick scope at call time. Since getTargetScope returns its argument, the
 * lookup happens in whatever scope asked for the repository.
 */
package com.selvevik.data.secure.pin.code;

import toothpick.Factory;
import toothpick.Scope;

public final class SecurePinCodeRepositoryImpl__Factory implements Factory<SecurePinCodeRepositoryImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public SecurePinCodeRepositoryImpl createInstance(Scope scope) {
    Scope scopeWithAnnotations = getTargetScope(scope);
    // The lookup key is the SecureCodePreferences type, so whatever the scope binds to that type
    // is what the repository receives.
    com.selvevik.data.secure.pin.code.SecureCodePreferences localSecureCodePreferences = (com.selvevik.data.secure.pin.code.SecureCodePreferences)scopeWithAnnotations.getInstance(com.selvevik.data.secure.pin.code.SecureCodePreferences.class);
    return new SecurePinCodeRepositoryImpl(localSecureCodePreferences);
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

  /**
   * createInstance builds a new object on every call, and this false flag means no annotation asks
   * Toothpick to reuse one.
   */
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
