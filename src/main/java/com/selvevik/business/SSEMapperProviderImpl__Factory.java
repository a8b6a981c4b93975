/*
 * Builds SSEMapperProviderImpl for Toothpick by fetching a CommonSSEMapper from the target scope,
 * which is simply the scope received, and passing it to the constructor; all five annotation
 * checks return false, so only the mapper dependency shapes creation.
 */
package com.selvevik.business;

import toothpick.Factory;
import toothpick.Scope;

public final class SSEMapperProviderImpl__Factory implements Factory<com.selvevik.business.SSEMapperProviderImpl> {
  @Override
  public com.selvevik.business.SSEMapperProviderImpl createInstance(Scope scope) {
    // Whether the same mapper is shared across calls depends on how the scope binds
    // CommonSSEMapper, not on this factory.
    com.selvevik.data.sse.mapper.CommonSSEMapper commonSSEMapper = (com.selvevik.data.sse.mapper.CommonSSEMapper) getTargetScope(scope).getInstance(com.selvevik.data.sse.mapper.CommonSSEMapper.class);
    com.selvevik.business.SSEMapperProviderImpl sSEMapperProviderImpl = new com.selvevik.business.SSEMapperProviderImpl(commonSSEMapper);
    return sSEMapperProviderImpl;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasProvidesSingletonAnnotation() {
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
