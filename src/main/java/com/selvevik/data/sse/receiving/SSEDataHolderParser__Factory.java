/*
 * Creates SSEDataHolderParser from the Moshi instance bound in the requesting scope.
 */
package com.selvevik.data.sse.receiving;

import com.squareup.moshi.Moshi;

import toothpick.Factory;
import toothpick.Scope;

public final class SSEDataHolderParser__Factory implements Factory<SSEDataHolderParser> {
  @Override
  public SSEDataHolderParser createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Moshi is fetched by type, so the parser gets whatever adapters were registered on that
    // scope's Moshi binding.
    Moshi moshi = targetScope.getInstance(Moshi.class);
    return new SSEDataHolderParser(moshi);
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
