/*
 * Builds a GlideApiClientProvider from exactly two dependencies: a FileDecryptInterceptor and a
 * Provider of the OkHttpClient bound under the CommonOkHttpClient name.
 */
package com.selvevik.data.network.configuration.client.glide;

import com.selvevik.network.encryption.FileDecryptInterceptor;

import toothpick.Factory;
import toothpick.Scope;

public final class GlideApiClientProvider__Factory implements Factory<GlideApiClientProvider> {
  @Override public GlideApiClientProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Only the interceptor is resolved now. The client is obtained later through the Provider's
    // get.
    return new GlideApiClientProvider(
        (FileDecryptInterceptor) targetScope.getInstance(com.selvevik.network.encryption.FileDecryptInterceptor.class),
        targetScope.getProvider(okhttp3.OkHttpClient.class, "com.selvevik.data.network.configuration.di.CommonOkHttpClient")
    );
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * A false result means no singleton is cached, so each request creates a new instance.
   */
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
