/*
 * Creates UploadApiClientDIProvider instances for Toothpick. It resolves two dependencies, an
 * UploadApiClientProvider and an Environment, from the requesting scope and passes them to the
 * constructor in that order.
 */
package com.selvevik.data.network.configuration.di;

import com.selvevik.data.network.configuration.client.upload.UploadApiClientProvider;
import com.selvevik.domain.environment.entity.Environment;

import toothpick.Factory;
import toothpick.Scope;

public final class UploadApiClientDIProvider__Factory implements Factory<UploadApiClientDIProvider> {
  @Override
  @SuppressWarnings("unchecked")
  public UploadApiClientDIProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both lookups go through the same targetScope, so the two dependencies come from the same
    // scope chain.
    UploadApiClientProvider parameter1 = (UploadApiClientProvider) targetScope.getInstance(UploadApiClientProvider.class);
    Environment parameter2 = (Environment) targetScope.getInstance(Environment.class);
    // The constructor takes the upload client provider first and the Environment second. Swapping
    // the arguments would not compile, since the types differ.
    return new UploadApiClientDIProvider(parameter1, parameter2);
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

  /**
   * All flags are false, so nothing is cached. Each request builds a fresh provider and performs
   * both lookups again.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
