/*
 * Supplies EncryptorImpl instances to Toothpick. The class needs no dependencies, and every
 * annotation flag returns false.
 */
package com.selvevik.data.encryption;

import toothpick.Factory;
import toothpick.Scope;

public final class EncryptorImpl__Factory implements Factory<EncryptorImpl> {
  @Override
  public EncryptorImpl createInstance(Scope scope) {
    // The scope argument is unused because the constructor takes no parameters, so each call
    // simply returns a new encryptor.
    return new EncryptorImpl();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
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
