/*
 * Lets Toothpick build CanEditSubscribersUseCase: createInstance uses the no-argument constructor,
 * so every injection gets its own object and nothing is read from the scope.
 */
package com.selvevik.domain.channel.members.usecase.rules;

import toothpick.Factory;
import toothpick.Scope;

public final class CanEditSubscribersUseCase__Factory implements Factory<CanEditSubscribersUseCase> {
  @Override
  public CanEditSubscribersUseCase createInstance(Scope scope) {
    return new CanEditSubscribersUseCase();
  }

  /**
   * The incoming scope is kept, since no annotation names another.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * This and the later flags return false, so no instance is cached or released.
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
