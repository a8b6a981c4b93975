/*
 * Builds an SSEConnectionStateRepositoryImpl for Toothpick. createInstance resolves its single
 * dependency, an SSEConnectionStateDataSource, from the scope that getTargetScope returns and
 * passes it to the constructor. Every annotation flag reports false, so Toothpick neither caches
 * the repository nor pins it to a named scope.
 */
package com.selvevik.featureConnectionState.data;

import com.selvevik.data.sse.source.SSEConnectionStateDataSource;

import toothpick.Factory;
import toothpick.Scope;

public final class SSEConnectionStateRepositoryImpl__Factory implements Factory<SSEConnectionStateRepositoryImpl> {
  @Override
  public SSEConnectionStateRepositoryImpl createInstance(Scope scope) {
    Scope toothpick_scope = getTargetScope(scope);
    // The lookup runs against the requesting scope, so a binding for the data source must be
    // reachable from there.
    SSEConnectionStateDataSource sseConnectionStateDataSource = toothpick_scope.getInstance(SSEConnectionStateDataSource.class);
    return new SSEConnectionStateRepositoryImpl(sseConnectionStateDataSource);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
