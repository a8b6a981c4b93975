/*
 * Builds an FAQViewModel for Toothpick from three dependencies resolved in the given scope, with
 * no scope, singleton or releasable flag set.
 */
package com.selvevik.ui.faq;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class FAQViewModel__Factory implements Factory<com.selvevik.ui.faq.FAQViewModel> {
  @Override
  public com.selvevik.ui.faq.FAQViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments are resolved left to right in the constructor's order: the FAQ path use case, the
    // action router, then the internal-link check; if any lookup throws, the view model is never
    // constructed.
    return new com.selvevik.ui.faq.FAQViewModel(targetScope.getInstance(com.selvevik.domain.link.usecase.GetFaqPathUseCase.class), targetScope.getInstance(com.selvevik.ui.navigation.router.ActionRouter.class), targetScope.getInstance(com.selvevik.domain.link.usecase.CanOpenLinkInternalUseCase.class));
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
  public boolean hasScopeAnnotation() {
    return false;
  }
  @Override
  public boolean hasSingletonAnnotation() {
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
}
