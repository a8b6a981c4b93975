/*
 * Lets Toothpick build CanLeaveChannelUseCase: createInstance runs the no-argument constructor, so
 * a fresh object comes back on each call and nothing is resolved from the scope.
 */
package com.selvevik.domain.channel.members.usecase.rules;

import toothpick.Factory;
import toothpick.Scope;

public final class CanLeaveChannelUseCase__Factory implements Factory<CanLeaveChannelUseCase> {
  @Override
  public CanLeaveChannelUseCase createInstance(Scope scope) {
    return new CanLeaveChannelUseCase();
  }

  /**
   * The given scope is reused directly, since the class has no scope annotation.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With all flags false, Toothpick caches nothing for this type.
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
