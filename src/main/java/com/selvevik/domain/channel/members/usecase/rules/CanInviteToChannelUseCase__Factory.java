/*
 * Lets Toothpick build CanInviteToChannelUseCase: createInstance calls the no-argument
 * constructor, so each request yields a new object and the scope provides no dependencies.
 */
package com.selvevik.domain.channel.members.usecase.rules;

import toothpick.Factory;
import toothpick.Scope;

public final class CanInviteToChannelUseCase__Factory implements Factory<CanInviteToChannelUseCase> {
  @Override
  public CanInviteToChannelUseCase createInstance(Scope scope) {
    return new CanInviteToChannelUseCase();
  }

  /**
   * The caller's scope is returned as is because no scope annotation applies.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag is false, so Toothpick never reuses an instance.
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
