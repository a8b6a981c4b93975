/*
 * Builds SSESupervisorMapper around an SSEMapperProvider fetched from the requesting scope.
 */
package com.selvevik.data.sse.mapper;

import toothpick.Factory;
import toothpick.Scope;

public final class SSESupervisorMapper__Factory implements Factory<SSESupervisorMapper> {
  @Override
  public SSESupervisorMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // A binding for SSEMapperProvider must be reachable from this scope. Otherwise getInstance
    // throws and no mapper is built.
    com.selvevik.data.sse.mapper.SSEMapperProvider sseMapperProvider = targetScope.getInstance(com.selvevik.data.sse.mapper.SSEMapperProvider.class);
    return new SSESupervisorMapper(sseMapperProvider);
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
