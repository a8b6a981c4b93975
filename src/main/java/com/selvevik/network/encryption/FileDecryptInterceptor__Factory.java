/*
 * Creates a FileDecryptInterceptor for Toothpick and gives it the Encryptor resolved from the
 * scope the request comes from.
 */
package com.selvevik.network.encryption;

import com.selvevik.data.encryption.Encryptor;

import toothpick.Factory;
import toothpick.Scope;

public final class FileDecryptInterceptor__Factory implements Factory<FileDecryptInterceptor> {
  @Override
  public FileDecryptInterceptor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This is the only dependency. Every annotation flag is false, so each injection builds a new
    // interceptor around whatever Encryptor the scope yields.
    return new FileDecryptInterceptor(
        targetScope.getInstance(Encryptor.class));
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
