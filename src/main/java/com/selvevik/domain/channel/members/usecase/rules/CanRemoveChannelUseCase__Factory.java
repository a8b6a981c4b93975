/*
 * Lets Toothpick build CanRemoveChannelUseCase: createInstance uses the no-argument constructor,
 * so each request yields a new instance with no dependencies taken from the scope.
 */
package com.selvevik.domain.channel.members.usecase.rules;

import toothpick.Factory;
import toothpick.Scope;

public final class CanRemoveChannelUseCase__Factory implements Factory<CanRemoveChannelUseCase> {
  @Override
  public CanRemoveChannelUseCase createInstance(Scope scope) {
    return new CanRemoveChannelUseCase();
  }

  /**
   * The incoming scope is returned unchanged, since no scope annotation is present.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Each flag is false, so Toothpick neither caches nor releases instances.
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
