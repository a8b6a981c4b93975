/*
 * Creates a CanOpenLinkInternalUseCase for Toothpick, backed by the LinkRepository resolved from
 * the requesting scope.
 */
package com.selvevik.domain.link.usecase;

import com.selvevik.domain.link.LinkRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class CanOpenLinkInternalUseCase__Factory implements Factory<CanOpenLinkInternalUseCase> {
  @Override
  public CanOpenLinkInternalUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    LinkRepository repository = targetScope.getInstance(LinkRepository.class);
    return new CanOpenLinkInternalUseCase(repository);
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  /**
   * Returning the incoming scope means no scope annotation redirects creation, and every flag
   * above is false, so a new instance is built per request.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
