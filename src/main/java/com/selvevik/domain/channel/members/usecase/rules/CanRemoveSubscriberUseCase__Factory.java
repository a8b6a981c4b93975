/*
 * Lets Toothpick build CanRemoveSubscriberUseCase: createInstance calls the no-argument
 * constructor, so each call returns a new object and no binding is read from the scope.
 */
package com.selvevik.domain.channel.members.usecase.rules;

import toothpick.Factory;
import toothpick.Scope;

public final class CanRemoveSubscriberUseCase__Factory implements Factory<CanRemoveSubscriberUseCase> {
  @Override
  public CanRemoveSubscriberUseCase createInstance(Scope scope) {
    return new CanRemoveSubscriberUseCase();
  }

  /**
   * The caller's scope is kept because the class names no scope of its own.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All flags are false, so every injection gets a separate instance.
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
