/*
 * Lets Toothpick build CanCopyChannelLinkUseCase: createInstance runs the no-argument constructor,
 * so each request gets a new object and the scope supplies nothing.
 */
package com.selvevik.domain.channel.members.usecase.rules;

import toothpick.Factory;
import toothpick.Scope;

public final class CanCopyChannelLinkUseCase__Factory implements Factory<CanCopyChannelLinkUseCase> {
  @Override
  public CanCopyChannelLinkUseCase createInstance(Scope scope) {
    return new CanCopyChannelLinkUseCase();
  }

  /**
   * The caller's scope is used as is, since no scope annotation ties the class elsewhere.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag here is false, so Toothpick keeps no singleton and has nothing to release.
   */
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
