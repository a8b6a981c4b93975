/*
 * Builds SSEClientDIProvider from an SSEClientProvider and an Environment, both looked up by type
 * in the scope Toothpick passes in. Because the Environment comes from that scope, each provider
 * gets whichever environment that scope is bound to.
 */
package com.selvevik.data.sse;

import com.selvevik.data.sse.receiving.SSEClientProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class SSEClientDIProvider__Factory implements Factory<SSEClientDIProvider> {
  @Override
  public SSEClientDIProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SSEClientProvider sseClientProvider = targetScope.getInstance(SSEClientProvider.class);
    // Nothing is constructed until both lookups succeed, so a missing binding for either stops
    // creation before the constructor runs.
    com.selvevik.domain.environment.entity.Environment environment = targetScope.getInstance(com.selvevik.domain.environment.entity.Environment.class);
    return new SSEClientDIProvider(sseClientProvider, environment);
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
