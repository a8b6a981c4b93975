/*
 * Creates a LinkGeneratorImpl from the AppConfig found in the requesting scope. All annotation
 * flags return false, so Toothpick holds the generator in no scope and keeps no singleton or
 * releasable instance.
 */
package com.selvevik.data.link;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class LinkGeneratorImpl__Factory implements Factory<LinkGeneratorImpl> {
  @Override
  public LinkGeneratorImpl createInstance(Scope scope) {
    Scope toothpickparentScope = getTargetScope(scope);
    // The AppConfig is resolved through the caller's scope and its parents; if none is found,
    // getInstance throws before the constructor runs.
    com.selvevik.common.configuration.AppConfig appConfig = toothpickparentScope.getInstance(com.selvevik.common.configuration.AppConfig.class);
    return new LinkGeneratorImpl(appConfig);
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
