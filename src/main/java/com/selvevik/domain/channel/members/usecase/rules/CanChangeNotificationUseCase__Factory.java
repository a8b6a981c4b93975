/*
 * Lets Toothpick build CanChangeNotificationUseCase: createInstance calls the no-argument
 * constructor, so each call yields a new object and nothing is resolved from the scope.
 */
package com.selvevik.domain.channel.members.usecase.rules;

import toothpick.Factory;
import toothpick.Scope;

public final class CanChangeNotificationUseCase__Factory implements Factory<CanChangeNotificationUseCase> {
  @Override
  public CanChangeNotificationUseCase createInstance(Scope scope) {
    return new CanChangeNotificationUseCase();
  }

  /**
   * The scope passed in is returned unchanged because the class is bound to no annotated scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * This and the following flags all return false, so Toothpick caches no instance and never
   * releases one.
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
