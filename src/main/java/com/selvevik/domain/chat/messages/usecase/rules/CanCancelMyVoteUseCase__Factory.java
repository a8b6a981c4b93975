/*
 * Lets Toothpick create CanCancelMyVoteUseCase, which takes no constructor arguments, so
 * createInstance never reads the scope and simply constructs a new object. getTargetScope still
 * returns the given scope, and every annotation flag is false.
 */
package com.selvevik.domain.chat.messages.usecase.rules;

import toothpick.Factory;
import toothpick.Scope;

public final class CanCancelMyVoteUseCase__Factory implements Factory<CanCancelMyVoteUseCase> {
  @Override
  public CanCancelMyVoteUseCase createInstance(Scope scope) {
    return new CanCancelMyVoteUseCase();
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
  public boolean hasProvidesSingletonAnnotation() {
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
}
